/*
 * Creates the account picker view model for dependency injection. Eleven sources are captured at
 * construction and read only when get() runs; the values are passed by position in field order.
 * Compared with SettingsProvider's list, the image loader is added after the event logger, and the
 * clock comes before the LaunchDarkly provider.
 */
package app.termdeposit;

import android.app.Application;

import app.logging5.EventLogger;
import app.launchdarkly.LaunchDarklyProvider;
import app.drameza.TermDepositApi;
import app.drameza.TermDepositRepository;
import app.drameza.TermDepositV3Api;
import app.media.ImageLoader;
import app.clock2.ClockProvider;
import accounts3.AccountRepository;
import app.session4.SessionStateListener;
import app.coroutines3.DispatcherProvider;

public final class SummaryProvider implements javax.inject.Provider {
    public final javax.inject.Provider<Application> application;
    public final javax.inject.Provider<SessionStateListener> sessionStateListenerProvider;
    public final javax.inject.Provider<TermDepositApi> termDepositApiProvider;
    public final javax.inject.Provider<TermDepositV3Api> termDepositV3ApiProvider;
    public final javax.inject.Provider<AccountRepository> accountRepositoryProvider;
    public final javax.inject.Provider<EventLogger> eventLoggerProvider;
    /**
     * Source of the ImageLoader, the one dependency that SettingsProvider does not take; it is
     * passed seventh.
     */
    public final javax.inject.Provider<ImageLoader> imageLoaderProvider;
    public final javax.inject.Provider<ClockProvider> clockProviderProvider;
    public final javax.inject.Provider<LaunchDarklyProvider> launchDarklyProviderProvider;
    public final javax.inject.Provider<TermDepositRepository> termDepositRepositoryProvider;
    public final javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider;

    /**
     * Copies each parameter into the field of the same name. No source is called yet, so no
     * dependency is built until get() runs.
     */
    public SummaryProvider(final javax.inject.Provider<Application> application, final javax.inject.Provider<SessionStateListener> sessionStateListenerProvider, final javax.inject.Provider<TermDepositApi> termDepositApiProvider, final javax.inject.Provider<TermDepositV3Api> termDepositV3ApiProvider, final javax.inject.Provider<AccountRepository> accountRepositoryProvider, final javax.inject.Provider<EventLogger> eventLoggerProvider, final javax.inject.Provider<ImageLoader> imageLoaderProvider, final javax.inject.Provider<ClockProvider> clockProviderProvider, final javax.inject.Provider<LaunchDarklyProvider> launchDarklyProviderProvider, final javax.inject.Provider<TermDepositRepository> termDepositRepositoryProvider, final javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider) {
        super();
        this.application = application;
        this.sessionStateListenerProvider = sessionStateListenerProvider;
        this.termDepositApiProvider = termDepositApiProvider;
        this.termDepositV3ApiProvider = termDepositV3ApiProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.clockProviderProvider = clockProviderProvider;
        this.launchDarklyProviderProvider = launchDarklyProviderProvider;
        this.termDepositRepositoryProvider = termDepositRepositoryProvider;
        this.dispatcherProviderProvider = dispatcherProviderProvider;
    }

    /**
     * Returns Object, as the raw Provider requires. Every call asks all eleven sources again and
     * builds a fresh view model; an exception from any source ends the call with no view model.
     */
    @Override
    public final Object get() {
        return new AccountPickerViewModel(this.application.get(), this.sessionStateListenerProvider.get(), this.termDepositApiProvider.get(), this.termDepositV3ApiProvider.get(), this.accountRepositoryProvider.get(), this.eventLoggerProvider.get(), this.imageLoaderProvider.get(), this.clockProviderProvider.get(), this.launchDarklyProviderProvider.get(), this.termDepositRepositoryProvider.get(), this.dispatcherProviderProvider.get());
    }
}
