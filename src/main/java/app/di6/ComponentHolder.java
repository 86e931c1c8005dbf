/*
 * Creates one PayeeComponent on the first getComponent() call, keeps it in the static field and
 * returns it as a PayeeFragmentInjector.
 */
package app.di6;

import app.injection.AppComponent;
import app.injection.PersonalDaggerHelper;

public final class ComponentHolder {

    public static PayeeComponent instance;

    public static final PayeeFragmentInjector getComponent() {
        if (instance == null) {
            ComponentBuilder builder = new ComponentBuilder();
            AppComponent appComponent = PersonalDaggerHelper.getPersonalDaggerInterface2();
            // A new ComponentBuilder always has a null module, so this branch always runs and a
            // fresh AppModule is made.
            if (builder.module == null) {
                builder.module = new AppModule();
            }
            instance = new PayeeComponent(builder.module, appComponent);
        }
        PayeeComponent component = instance;
        if (component != null) {
            return component;
        }
        throw new IllegalStateException("Error getting " + PayeeFragmentInjector.class.getName());
    }
}
