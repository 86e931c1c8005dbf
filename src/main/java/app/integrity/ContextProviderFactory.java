/*
 * Builds one of two objects from a single injected provider, chosen by the kind fixed at
 * construction. Kind 0 wraps a Context in a PlayIntegrityClient, and any other kind wraps a
 * CustomerAlertsApi in a CustomerAlertsProvider.
 */
package app.integrity;

import android.content.Context;

import app.alerts.CustomerAlertsApi;
import app.alerts.CustomerAlertsProvider;

import javax.inject.Provider;

public final class ContextProviderFactory implements Provider {

    public final int $kind;
    public final Provider contextProvider;

    public ContextProviderFactory(Provider contextProvider, int kind) {
        this.$kind = kind;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // $kind selects which object this factory builds
        switch (this.$kind) {
            case 0:
                Context context = (Context) this.contextProvider.get();
                return new PlayIntegrityClient(context);
            // Every non-zero kind lands here, so the provider must yield a CustomerAlertsApi or
            // the cast throws ClassCastException.
            default:
                CustomerAlertsApi customerAlertsApi = (CustomerAlertsApi) this.contextProvider.get();
                return new CustomerAlertsProvider(customerAlertsApi);
        }
    }
}
