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
import settings.ValueSource;
import applynow.data.CategoryDataSource;
import dependency.InstanceProvider;
import nz.co.belretro.droidbanking.util.SpanStyler;
import programmes.api.ProgrammesApi;

/**
 * Builds a CashFlowTargetsViewModel from fifteen injected providers. Each provider is kept as
 * given and only resolved when get() runs, not at construction. Note that ValueSource here is
 * settings.ValueSource, not the flag interface of the same name.
 */
public final class CashFlowViewModelFactory implements InstanceProvider {
    public final InstanceProvider<Application> applicationProvider;
    public final InstanceProvider<AccountRepository> accountRepositoryProvider;
    public final InstanceProvider<TargetCalculator> targetCalculatorProvider;
    public final InstanceProvider<PreferenceStore> preferenceStoreProvider;
    public final InstanceProvider<DepositCalculatorView> depositCalculatorViewProvider;
    public final InstanceProvider<MainThreadDispatcher> mainThreadDispatcherProvider;
    public final InstanceProvider<DispatcherProvider> dispatcherProviderProvider;
    public final InstanceProvider<ValueSource> valueSourceProvider;
    public final InstanceProvider<EventLogger> eventLoggerProvider;
    public final InstanceProvider<ProgrammesApi> programmesApiProvider;
    public final InstanceProvider<ErrorLogger> errorLoggerProvider;
    public final InstanceProvider<TipStorage> tipStorageProvider;
    public final InstanceProvider<CategoryDataSource> categoryDataSourceProvider;
    public final InstanceProvider<EventBusProvider> eventBusProviderProvider;
    public final InstanceProvider<SpanStyler> spanStylerProvider;

    public CashFlowViewModelFactory(
            InstanceProvider<Application> application,
            InstanceProvider<AccountRepository> accountRepository,
            InstanceProvider<TargetCalculator> targetCalculator,
            InstanceProvider<PreferenceStore> preferenceStore,
            InstanceProvider<DepositCalculatorView> depositCalculatorView,
            InstanceProvider<MainThreadDispatcher> mainThreadDispatcher,
            InstanceProvider<DispatcherProvider> dispatcherProvider,
            InstanceProvider<ValueSource> valueSource,
            InstanceProvider<EventLogger> eventLogger,
            InstanceProvider<ProgrammesApi> programmesApi,
            InstanceProvider<ErrorLogger> errorLogger,
            InstanceProvider<TipStorage> tipStorage,
            InstanceProvider<CategoryDataSource> categoryDataSource,
            InstanceProvider<EventBusProvider> eventBusProvider,
            InstanceProvider<SpanStyler> spanStylerProvider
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

    @Override
    public final Object get() {
        // Every call returns a new view model and calls get() once on each provider in the order
        // shown. The arguments are positional, so this order must match the
        // CashFlowTargetsViewModel constructor exactly. Several parameters are unrelated types,
        // but two providers of compatible types swapped by mistake would still compile and wire
        // the wrong dependency. Add, remove or reorder arguments here together with that
        // constructor.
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
