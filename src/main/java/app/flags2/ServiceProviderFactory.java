/*
 * Builds one of two objects from two untyped providers, chosen by an int kind fixed at
 * construction. Kind 0 yields LaunchDarklyFeatureFlags from a ClockProvider and a
 * LaunchDarklyProvider. Any other kind yields a ConfigurationAdapter from an AppConfig and
 * ScreenActions.
 */
package app.flags2;

import app.clock2.ClockProvider;
import app.config.AppConfig;
import app.config.ConfigurationAdapter;
import app.screen.ScreenActions;
import app.launchdarkly.LaunchDarklyProvider;

public final class ServiceProviderFactory implements javax.inject.Provider {
    public final int kind;
    public final javax.inject.Provider firstDependency;
    public final javax.inject.Provider secondDependency;

    public ServiceProviderFactory(final javax.inject.Provider firstDependency,
                                  final javax.inject.Provider secondDependency,
                                  final int kind) {
        this.kind = kind;
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
    }

    @Override
    public Object get() {
        // The providers' values are cast according to kind. For kind 0 the first provider must
        // supply a ClockProvider, and for any other kind an AppConfig; otherwise get throws
        // ClassCastException.
        switch (kind) {
            case 0: {
                ClockProvider clockProvider = (ClockProvider) firstDependency.get();
                LaunchDarklyProvider launchDarklyProvider = (LaunchDarklyProvider) secondDependency.get();

                return new LaunchDarklyFeatureFlags(clockProvider, launchDarklyProvider);
            }
            default: {
                AppConfig appConfig = (AppConfig) firstDependency.get();
                ScreenActions screenActions = (ScreenActions) secondDependency.get();

                return new ConfigurationAdapter(appConfig, screenActions);
            }
        }
    }
}
