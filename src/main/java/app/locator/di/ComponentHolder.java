/*
 * Creates one LocatorComponent on the first getComponent call and caches it in a static field. The
 * component pairs a new LocatorModule with the app-level component. Later calls return that cached
 * instance, typed as LocatorInjector.
 */
package app.locator.di;

import androidx.compose.runtime.internal.StabilityInferred;

import app.injection.AppComponent;
import app.injection.PersonalDaggerHelper;

@StabilityInferred(parameters = 0)
public final class ComponentHolder {
    public static LocatorComponent component;

    public static final LocatorInjector getComponent() {
        if (component == null) {
            LocatorModuleBuilder builder = new LocatorModuleBuilder();
            AppComponent appComponent = PersonalDaggerHelper.getPersonalDaggerInterface2();
            // A freshly made builder never has a module, so this branch always supplies a new one.
            if (builder.module == null) {
                builder.module = new LocatorModule();
            }
            component = new LocatorComponent(builder.module, appComponent);
        }
        LocatorComponent locatorComponent = component;
        if (locatorComponent != null) {
            return locatorComponent;
        }
        throw new IllegalStateException("Error getting " + LocatorInjector.class.getName());
    }
}
