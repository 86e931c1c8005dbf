/*
 * Provider that builds either a ConnectionsProvider or a LaunchDarklyClientFactory from one
 * wrapped dependency, picked by the id given at construction. Each get() creates a new object.
 */
package app.connections;

import android.app.Application;

import app.launchdarkly.LaunchDarklyClientFactory;

import nz.co.belretro.droidbanking.features.connections.logic.providers.ConnectionsProvider;
import nz.co.belretro.droidbanking.features.connections.logic.providers.ConnectionsService;

public final class ConnectionsProviderFactory implements javax.inject.Provider {
    public final int id;
    public final javax.inject.Provider dependency;

    public ConnectionsProviderFactory(javax.inject.Provider dependency, int id) {
        this.id = id;
        this.dependency = dependency;
    }

    @Override
    public final Object get() {
        int index = id;
        javax.inject.Provider dep = dependency;
        // Id 0 needs the dependency to supply a ConnectionsService. Any other id treats it as the
        // Application, so a mismatched pairing fails at the cast.
        switch (index) {
            case 0:
                ConnectionsService service = (ConnectionsService) dep.get();
                final ConnectionsProvider result1 = new ConnectionsProvider(service);
                return result1;
            default:
                Application app = (Application) dep.get();
                final LaunchDarklyClientFactory result0 = new LaunchDarklyClientFactory(app);
                return result0;
        }
    }
}
