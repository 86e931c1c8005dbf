/*
 * Lazily builds one contact-us component and caches it in a static field. It combines a new
 * ContactUsModule with the app-wide component from PersonalDaggerHelper. Later calls return that
 * same AlroLiaComponent typed as ContactUsInjector.
 */
package app.contactus.di;

import app.injection.AppComponent;
import app.injection.PersonalDaggerHelper;

public final class ContactUsComponentHolder {

    public static AlroLiaComponent component;

    public static ContactUsInjector getComponent() {
        if (component == null) {
            ContactUsModuleBuilder builder = new ContactUsModuleBuilder();
            AppComponent appComponent = PersonalDaggerHelper.getPersonalDaggerInterface2();
            // A fresh builder's module field starts as null, so this branch always supplies a new
            // ContactUsModule.
            if (builder.module == null) {
                builder.module = new ContactUsModule();
            }
            component = new AlroLiaComponent(builder.module, appComponent);
        }
        if (component != null) {
            return component;
        }
        throw new IllegalStateException("Error getting " + ContactUsInjector.class.getName());
    }
}
