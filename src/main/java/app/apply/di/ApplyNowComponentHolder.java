/*
 * Lazily builds one ApplyNowComponentImpl on the first call, from a new ApplyNowModule and the
 * AppComponent that PersonalDaggerHelper returns. It keeps the component in a static field, so
 * later calls return that same object.
 */
package app.apply.di;

import androidx.compose.runtime.internal.StabilityInferred;

import app.injection.AppComponent;
import app.injection.PersonalDaggerHelper;

@StabilityInferred(
        parameters = 0
)
public final class ApplyNowComponentHolder {
    public static ApplyNowComponentImpl component;

    public static ApplyNowComponent getComponent() {
        if (ApplyNowComponentHolder.component == null) {
            AppComponent appComponent = PersonalDaggerHelper.getPersonalDaggerInterface();
            ApplyNowComponentHolder.component = new ApplyNowComponentImpl(new ApplyNowModule(), appComponent);
        }

        // The field is read back into a local; if it is still null here, the call throws
        // IllegalStateException naming ApplyNowComponent.
        ApplyNowComponentImpl component = ApplyNowComponentHolder.component;
        if (component == null) {
            throw new IllegalStateException("Error getting ".concat(ApplyNowComponent.class.getName()));
        }
        return component;
    }
}
