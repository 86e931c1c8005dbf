package factories;

import android.app.Application;

import accounts3.AccountRepository;
import app.accounts2.AccountListCallback;
import app.coroutines3.DispatcherProvider;
import app.format2.EldaRexApi;
import app.logging3.ErrorLogger;
import app.logging5.EventLogger;
import app.threading.MainThreadDispatcher;
import app.transactions4.AccountTransactionsContract;
import dependency.InstanceProvider;
import nz.co.belretro.droidbanking.util.SpanStyler;

/**
 * Builds a ChangeRepaymentViewModel from ten injected providers. The providers are stored here and
 * only resolved in get().
 */
public final class ChangeRepaymentViewModelFactory implements InstanceProvider {
    public final InstanceProvider<Application> applicationProvider;
    public final InstanceProvider<AccountRepository> accountRepositoryProvider;
    public final InstanceProvider<EldaRexApi> eldaRexApiProvider;
    public final InstanceProvider<ErrorLogger> errorLoggerProvider;
    public final InstanceProvider<DispatcherProvider> dispatcherProviderProvider;
    public final InstanceProvider<SpanStyler> spanStylerProvider;
    public final InstanceProvider<MainThreadDispatcher> mainThreadDispatcherProvider;
    public final InstanceProvider<AccountListCallback> accountListCallbackProvider;
    public final InstanceProvider<AccountTransactionsContract> accountTransactionsContractProvider;
    public final InstanceProvider<EventLogger> eventLoggerProvider;

    public ChangeRepaymentViewModelFactory(
            InstanceProvider<Application> application,
            InstanceProvider<AccountRepository> accountRepositoryProvider,
            InstanceProvider<EldaRexApi> eldaRexApiProvider,
            InstanceProvider<ErrorLogger> errorLoggerProvider,
            InstanceProvider<DispatcherProvider> dispatcherProvider,
            InstanceProvider<SpanStyler> spanStylerProvider,
            InstanceProvider<MainThreadDispatcher> mainThreadDispatcherProvider,
            InstanceProvider<AccountListCallback> accountListCallbackProvider,
            InstanceProvider<AccountTransactionsContract> accountTransactionsContractProvider,
            InstanceProvider<EventLogger> eventLoggerProvider
    ) {
        this.applicationProvider = application;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.eldaRexApiProvider = eldaRexApiProvider;
        this.errorLoggerProvider = errorLoggerProvider;
        this.dispatcherProviderProvider = dispatcherProvider;
        this.spanStylerProvider = spanStylerProvider;
        this.mainThreadDispatcherProvider = mainThreadDispatcherProvider;
        this.accountListCallbackProvider = accountListCallbackProvider;
        this.accountTransactionsContractProvider = accountTransactionsContractProvider;
        this.eventLoggerProvider = eventLoggerProvider;
    }

    @Override
    public final Object get() {
        // Every call creates a new view model and calls get() on every provider in the order
        // shown. The arguments are positional, so their order must match the
        // ChangeRepaymentViewModel constructor. Swapping two providers of compatible types would
        // compile but wire the wrong dependency.
        return new ChangeRepaymentViewModel(
                applicationProvider.get(),
                accountRepositoryProvider.get(),
                eldaRexApiProvider.get(),
                errorLoggerProvider.get(),
                dispatcherProviderProvider.get(),
                spanStylerProvider.get(),
                mainThreadDispatcherProvider.get(),
                accountListCallbackProvider.get(),
                accountTransactionsContractProvider.get(),
                eventLoggerProvider.get()
        );
    }
}
