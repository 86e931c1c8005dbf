/*
 * Lazily builds one insurance component from a new module and the app component, then caches it in
 * a static field that later calls return.
 */
package app.di14;

import androidx.compose.runtime.internal.StabilityInferred;

import app.injection.AppComponent;
import app.injection.PersonalDaggerHelper;

@StabilityInferred(parameters = 0)
public final class InsuranceComponentHolder {
    public static InsuranceComponentImpl component;

    public static final InsurancesInjector getComponent() {
        if (component == null) {
            InsuranceModuleHolder moduleHolder = new InsuranceModuleHolder();
            AppComponent appComponent = PersonalDaggerHelper.getPersonalDaggerInterface();
            // A new holder's module field starts null, so this branch always creates the module.
            if (moduleHolder.module == null) {
                moduleHolder.module = new InsuranceAppModule();
            }
            component = new InsuranceComponentImpl(moduleHolder.module, appComponent);
        }

        InsuranceComponentImpl insuranceComponentImpl = component;
        // Guards the public static field, which other code could reset, by throwing instead of
        // returning null.
        if (insuranceComponentImpl == null) {
            throw new IllegalStateException("Error getting " + InsurancesInjector.class.getName());
        } else {
            return insuranceComponentImpl;
        }
    }
}
