/*
 * Lazily creates one ActivityInjectorImpl on first use and reuses it afterwards. It is built from
 * a new InjectorModule and the component from PersonalDaggerHelper, so every caller of getInjector
 * shares the scoped objects that injector holds.
 */
package app.di.providers;

import app.injection.AppComponent;
import app.injection.PersonalDaggerHelper;

public final class InjectorHolder {
    public static ActivityInjectorImpl injector;

    public static final ActivityInjector getInjector() {
        if (injector == null) {
            AppComponent appComponent = PersonalDaggerHelper.getPersonalDaggerInterface();
            injector = new ActivityInjectorImpl(new InjectorModule(), appComponent);
        }
        ActivityInjectorImpl activityInjectorImpl = injector;
        if (activityInjectorImpl == null) {
            throw new IllegalStateException("Error getting " + ActivityInjector.class.getName());
        }
        return activityInjectorImpl;
    }
}
