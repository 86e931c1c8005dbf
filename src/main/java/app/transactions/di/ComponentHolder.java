/*
 * Lazily builds a TransactionComponent from a fresh TransactionModule and the AppComponent from
 * PersonalDaggerHelper. It stores the component in a static field and returns it, typed as a
 * TransactionInjector, on later calls.
 */
package app.transactions.di;

import androidx.compose.runtime.internal.StabilityInferred;

import app.injection.AppComponent;
import app.injection.PersonalDaggerHelper;

@StabilityInferred(parameters = 0)
public final class ComponentHolder {
    public static TransactionComponent appComponent;

    public static final TransactionInjector getComponent() {
        // A value already placed in this public static field is returned without building a new
        // component.
        if (appComponent == null) {
            AppComponent parent = PersonalDaggerHelper.getPersonalDaggerInterface();
            TransactionComponent newComponent = new TransactionComponent(new TransactionModule(), parent);
            appComponent = newComponent;
        }
        TransactionComponent component = appComponent;
        if (component != null) return component;
        throw new IllegalStateException("Error getting ".concat(TransactionInjector.class.getName()));
    }
}
