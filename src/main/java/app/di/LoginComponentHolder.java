/*
 * Lazily builds one AppInjector from a new LoginComponent and the AppComponent from
 * PersonalDaggerHelper, then caches it in a static field for later calls to return.
 */
package app.di;

import app.injection.AppComponent;
import app.injection.PersonalDaggerHelper;

public final class LoginComponentHolder {
    /**
     * Public and non-final, so other code can replace it; setting it to null makes the next
     * getComponent() build a new injector.
     */
    public static AppInjector component;

    public static AppInjector getComponent() {
        if (component == null) {
            AppComponent pdi = PersonalDaggerHelper.getPersonalDaggerInterface2();
            component = new AppInjector(new LoginComponent(), pdi);
        }

        if (component == null) {
            throw new IllegalStateException("Error getting " + LoginInjector.class.getName());
        }

        return component;
    }
}
