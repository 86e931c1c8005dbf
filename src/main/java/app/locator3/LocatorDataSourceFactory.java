/*
 * Injection factory for a locator formatter. The three providers are stored at construction and
 * resolved only inside get().
 */
package app.locator3;

import android.app.Application;

import app.clock2.ClockProvider;
import app.logging3.ErrorLogger;
import javax.inject.Provider;

/**
 * Builds a new LocatorFormatterImpl on every get().
 */
public final class LocatorDataSourceFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<ClockProvider> clockProviderProvider;
    public final Provider<ErrorLogger> errorLoggerProvider;

    public LocatorDataSourceFactory(
            Provider<Application> applicationProvider, Provider<ClockProvider> clockProviderProvider, Provider<ErrorLogger> errorLoggerProvider) {
        this.applicationProvider = applicationProvider;
        this.clockProviderProvider = clockProviderProvider;
        this.errorLoggerProvider = errorLoggerProvider;
    }

    /**
     * Each call asks all three providers again, in the order application, clock, error logger. The
     * return type is Object because Provider is raw here.
     */
    @Override
    public final Object get() {
        return new LocatorFormatterImpl(
                this.applicationProvider.get(),
                this.clockProviderProvider.get(),
                this.errorLoggerProvider.get());
    }
}
