package app.locator3;

import android.app.Application;

import app.clock2.ClockProvider;
import app.logging3.ErrorLogger;
import javax.inject.Provider;

/**
 * Builds a new LocatorFormatterImpl on every get(). filterProvider carries the ClockProvider and
 * preferencesProvider the ErrorLogger.
 */
public final class LocatorDataSourceFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<ClockProvider> filterProvider;
    public final Provider<ErrorLogger> preferencesProvider;

    public LocatorDataSourceFactory(
            Provider<Application> applicationProvider, Provider<ClockProvider> filterProvider, Provider<ErrorLogger> preferencesProvider) {
        this.applicationProvider = applicationProvider;
        this.filterProvider = filterProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public final Object get() {
        return new LocatorFormatterImpl(
                this.applicationProvider.get(),
                this.filterProvider.get(),
                this.preferencesProvider.get());
    }
}
