package app.work;

import androidx.work.WorkManager;

import app.clock2.ClockProvider;
import app.config.AppConfig;
import javax.inject.Provider;

/**
 * Each get() builds a new SessionTimeoutManager. All three dependencies are fetched at that
 * moment, not at construction.
 */
public final class SessionWorkerProvider implements Provider {

    public final Provider<WorkManager> workManagerProvider;
    public final Provider<AppConfig> sessionProvider;
    public final Provider<ClockProvider> clockProvider;

    public SessionWorkerProvider(Provider<WorkManager> workManagerProvider, Provider<AppConfig> sessionProvider, Provider<ClockProvider> clockProvider){
        this.workManagerProvider = workManagerProvider;
        this.sessionProvider = sessionProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public Object get() {
        return new SessionTimeoutManager(workManagerProvider.get(), sessionProvider.get(), clockProvider.get());
    }
}
