package app.locator3;

import android.app.Application;

import app.clock2.ClockProvider;
import app.logging3.ErrorLogger;
import fc.a_2;

/**
 * Builds a new LocatorFormatterImpl on every get(). filterProvider carries the ClockProvider and
 * preferencesProvider the ErrorLogger.
 */
public final class LocatorDataSourceFactory implements a_2 {
    public final a_2<Application> applicationProvider;
    public final a_2<ClockProvider> filterProvider;
    public final a_2<ErrorLogger> preferencesProvider;

    public LocatorDataSourceFactory(
            a_2<Application> applicationProvider, a_2<ClockProvider> filterProvider, a_2<ErrorLogger> preferencesProvider) {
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
