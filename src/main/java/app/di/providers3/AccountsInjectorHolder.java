/*
 * Lazily builds one AccountsInjectorImpl from a new AppProvidersModule and the component from
 * PersonalDaggerHelper, then returns that same instance on every later call.
 */
package app.di.providers3;

import app.injection.AppComponent;
import app.injection.PersonalDaggerHelper;

public final class AccountsInjectorHolder {

    /**
     * Public and mutable; setting it to null makes the next call build a fresh injector.
     */
    public static AccountsInjectorImpl instance;

    public static final AccountsInjector getAccountsInjector() {
        if (instance == null) {
            AppComponent component =  PersonalDaggerHelper.getAppComponent();
            instance = new AccountsInjectorImpl(new AppProvidersModule(), component);
        }
        AccountsInjectorImpl current = instance;
        if (current != null) {
            return current;
        } else {
            throw new IllegalStateException("Error getting " + AccountsInjector.class.getName());
        }
    }
}
