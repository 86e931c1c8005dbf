/*
 * Lazily builds one AppComponentImpl from a new AppModule and PersonalDaggerHelper's AppComponent,
 * then caches it statically.
 */
package app.di5;

import app.injection.AppComponent;
import app.injection.PersonalDaggerHelper;

public final class ComponentHolder {
    /**
     * Public and concrete-typed, so callers can reach the panel inject methods.
     */
    public static AppComponentImpl component;
    public static final AppInjector getAppComponent() {
        if (component == null) {
            final AppComponent appComponent = PersonalDaggerHelper.getPersonalDaggerInterface2();
            component = new AppComponentImpl(new AppModule(), appComponent);
        }
        if (component != null) {
            return component;
        }
        throw new IllegalStateException("Error getting "+AppInjector.class.getName());
    }
}
