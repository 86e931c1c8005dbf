/*
 * Builds a new SessionTimeoutManager on each get from the work manager, app configuration and
 * clock providers it stores.
 */
package app.work;

import androidx.work.WorkManager;

import app.clock2.ClockProvider;
import app.config.AppConfig;
import javax.inject.Provider;

public final class SessionWorkerProvider implements Provider {

    public final Provider<WorkManager> workManagerProvider;
    public final Provider<AppConfig> appConfigProvider;
    public final Provider<ClockProvider> clockProvider;

    public SessionWorkerProvider(Provider<WorkManager> workManagerProvider, Provider<AppConfig> appConfigProvider, Provider<ClockProvider> clockProvider){
        this.workManagerProvider = workManagerProvider;
        this.appConfigProvider = appConfigProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public Object get() {
        // All three providers are resolved again on every call, in constructor argument order.
        return new SessionTimeoutManager(workManagerProvider.get(), appConfigProvider.get(), clockProvider.get());
    }
}
