/*
 * Provider that builds a new CashFlowTargetsViewModel on each get call from fifteen injected
 * providers. The constructor only stores the providers. None of them is called until get, which
 * calls each once, in field order, and passes the results to the view model by position.
 */
package cashflow;

import android.app.Application;

import accounts3.AccountRepository;
import activity.cashflow.TargetCalculator;
import activityfeed.categoryfilter.TipStorage;
import app.coroutines3.DispatcherProvider;
import app.feed.chart.DepositCalculatorView;
import app.logging3.ErrorLogger;
import app.logging5.EventLogger;
import app.prefs.PreferenceStore;
import app.session4.EventBusProvider;
import app.threading.MainThreadDispatcher;
import app.util.settings.ValueSource;
import applynow.data.CategoryDataSource;
import javax.inject.Provider;
import nz.co.belretro.droidbanking.util.SpanStyler;
import programmes.api.ProgrammesApi;

/**
 * Implements the raw Provider type, so get is typed Object and callers must cast the result to
 * CashFlowTargetsViewModel.
 */
public final class CashFlowViewModelFactory implements Provider {
    /**
     * Each field is a provider rather than an instance, so every get call draws its dependencies
     * again. Whether they are new objects depends on how each provider is bound.
     */
    public final Provider<Application> applicationProvider;
    public final Provider<AccountRepository> accountRepositoryProvider;
    public final Provider<TargetCalculator> targetCalculatorProvider;
    public final Provider<PreferenceStore> preferenceStoreProvider;
    public final Provider<DepositCalculatorView> depositCalculatorViewProvider;
    public final Provider<MainThreadDispatcher> mainThreadDispatcherProvider;
    /**
     * The name repeats the Provider suffix because the provided type is itself called
     * DispatcherProvider.
     */
    public final Provider<DispatcherProvider> dispatcherProviderProvider;
    /**
     * This ValueSource comes from app.util.settings, not the app.flags interface with the same
     * simple name. The import decides which one is meant.
     */
    public final Provider<ValueSource> valueSourceProvider;
    public final Provider<EventLogger> eventLoggerProvider;
    public final Provider<ProgrammesApi> programmesApiProvider;
    public final Provider<ErrorLogger> errorLoggerProvider;
    public final Provider<TipStorage> tipStorageProvider;
    public final Provider<CategoryDataSource> categoryDataSourceProvider;
    /**
     * The name repeats the suffix because the provided type is itself called EventBusProvider.
     */
    public final Provider<EventBusProvider> eventBusProviderProvider;
    public final Provider<SpanStyler> spanStylerProvider;

    /**
     * Parameters are stored one-to-one in this order. Keep this order, the field order and the
     * argument order in get aligned, because the view model receives its arguments by position.
     */
    public CashFlowViewModelFactory(
            Provider<Application> application,
            Provider<AccountRepository> accountRepository,
            Provider<TargetCalculator> targetCalculator,
            Provider<PreferenceStore> preferenceStore,
            Provider<DepositCalculatorView> depositCalculatorView,
            Provider<MainThreadDispatcher> mainThreadDispatcher,
            Provider<DispatcherProvider> dispatcherProvider,
            Provider<ValueSource> valueSource,
            Provider<EventLogger> eventLogger,
            Provider<ProgrammesApi> programmesApi,
            Provider<ErrorLogger> errorLogger,
            Provider<TipStorage> tipStorage,
            Provider<CategoryDataSource> categoryDataSource,
            Provider<EventBusProvider> eventBusProvider,
            Provider<SpanStyler> spanStylerProvider
    ) {
        this.applicationProvider = application;
        this.accountRepositoryProvider = accountRepository;
        this.targetCalculatorProvider = targetCalculator;
        this.preferenceStoreProvider = preferenceStore;
        this.depositCalculatorViewProvider = depositCalculatorView;
        this.mainThreadDispatcherProvider = mainThreadDispatcher;
        this.dispatcherProviderProvider = dispatcherProvider;
        this.valueSourceProvider = valueSource;
        this.eventLoggerProvider = eventLogger;
        this.programmesApiProvider = programmesApi;
        this.errorLoggerProvider = errorLogger;
        this.tipStorageProvider = tipStorage;
        this.categoryDataSourceProvider = categoryDataSource;
        this.eventBusProviderProvider = eventBusProvider;
        this.spanStylerProvider = spanStylerProvider;
    }

    /**
     * If any provider's get throws, no view model is returned and the exception propagates.
     * Providers earlier in the list have already been called by then.
     */
    @Override
    public final Object get() {
        // Arguments follow the field order exactly. A new dependency needs a field, a constructor
        // parameter, an assignment and an argument at the matching position here.
        return new CashFlowTargetsViewModel(
                this.applicationProvider.get(),
                this.accountRepositoryProvider.get(),
                this.targetCalculatorProvider.get(),
                this.preferenceStoreProvider.get(),
                this.depositCalculatorViewProvider.get(),
                this.mainThreadDispatcherProvider.get(),
                this.dispatcherProviderProvider.get(),
                this.valueSourceProvider.get(),
                this.eventLoggerProvider.get(),
                this.programmesApiProvider.get(),
                this.errorLoggerProvider.get(),
                this.tipStorageProvider.get(),
                this.categoryDataSourceProvider.get(),
                this.eventBusProviderProvider.get(),
                this.spanStylerProvider.get()
        );
    }
}
