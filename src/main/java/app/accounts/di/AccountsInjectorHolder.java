/*
 * Builds one shared AccountsInjectorImpl on the first call from a fresh AccountsModule and the
 * personal app component, stores it in the static field, and returns the stored instance on later
 * calls.
 */
package app.accounts.di;

import app.injection.AppComponent;
import app.injection.PersonalDaggerHelper;

public final class AccountsInjectorHolder {
    public static AccountsInjectorImpl instance;

    public static final AccountsInjector getAccountsInjector() {
        AccountsInjectorImpl accountsInjectorImpl;
        if (instance == null) {
            ModuleHolder moduleHolder = new ModuleHolder();
            AppComponent appComponent = PersonalDaggerHelper.getPersonalDaggerInterface2();
            // A new holder's module starts out null, so this branch always creates a fresh
            // AccountsModule.
            if (moduleHolder.module == null) {
                moduleHolder.module = new AccountsModule();
            }
            AccountsInjectorHolder.instance = new AccountsInjectorImpl(moduleHolder.module, appComponent);
        }
        // Rereads the static field; if it is null here, the exception names the AccountsInjector
        // interface.
        if ((accountsInjectorImpl = instance) != null) {
            return accountsInjectorImpl;
        }
        throw new IllegalStateException("Error getting ".concat(AccountsInjector.class.getName()));
    }
}
