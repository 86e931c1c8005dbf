/*
 * Implements the raw javax.inject.Provider, so get() returns Object and callers must cast it to
 * SpendingOverviewViewModel. Holding providers rather than instances defers resolving each
 * dependency until get() runs. Each get() builds a new view model and calls every provider again,
 * so dependencies are shared only if their providers share them.
 */
package activityfeed;

import android.app.Application;

import accounts3.AccountRepository;
import activityfeed2.SpendingOverviewViewModel;
import app.feed.chart.DepositCalculatorView;
import app.logging5.EventLogger;
import app.prefs.PreferenceStore;
import app.threading.MainThreadDispatcher;
import javax.inject.Provider;

/**
 * Builds a SpendingOverviewViewModel from its six providers, each resolved only when get() runs.
 */
public final class SpendingOverviewViewModelFactory implements Provider {
    /**
     * These public final fields are set once by the constructor and never null-checked, so a null
     * provider only fails when get() runs.
     */
    public final Provider<Application> applicationProvider;
    public final Provider<AccountRepository> accountRepositoryProvider;
    public final Provider<PreferenceStore> preferenceStoreProvider;
    public final Provider<DepositCalculatorView> depositCalculatorViewProvider;
    public final Provider<MainThreadDispatcher> mainThreadDispatcherProvider;
    public final Provider<EventLogger> eventLoggerProvider;

    /**
     * The parameter order matches the view model constructor's argument order. The constructor
     * only stores the providers and resolves nothing.
     */
    public SpendingOverviewViewModelFactory(Provider<Application> applicationProvider, Provider<AccountRepository> accountRepositoryProvider,
            Provider<PreferenceStore> preferenceStoreProvider, Provider<DepositCalculatorView> depositCalculatorViewProvider,
            Provider<MainThreadDispatcher> mainThreadDispatcherProvider, Provider<EventLogger> eventLoggerProvider) {
        this.applicationProvider = applicationProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.depositCalculatorViewProvider = depositCalculatorViewProvider;
        this.mainThreadDispatcherProvider = mainThreadDispatcherProvider;
        this.eventLoggerProvider = eventLoggerProvider;
    }

    @Override
    public final Object get() {
        // The providers are called left to right. If one of them throws, the build stops and no
        // view model is made.
        return new SpendingOverviewViewModel(applicationProvider.get(), accountRepositoryProvider.get(), preferenceStoreProvider.get(),
                depositCalculatorViewProvider.get(), mainThreadDispatcherProvider.get(), eventLoggerProvider.get());
    }
}
