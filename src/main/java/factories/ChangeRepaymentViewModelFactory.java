/*
 * Provider that creates a new ChangeRepaymentViewModel on each get call from ten injected
 * providers. The constructor only stores the providers. get calls each one once, in field order,
 * and passes the results to the view model by position.
 */
package factories;

import android.app.Application;

import accounts3.AccountRepository;
import app.accounts2.AccountListCallback;
import app.coroutines3.DispatcherProvider;
import app.factories.ChangeRepaymentViewModel;
import app.format2.EldaRexApi;
import app.logging3.ErrorLogger;
import app.logging5.EventLogger;
import app.threading.MainThreadDispatcher;
import app.transactions4.AccountTransactionsContract;
import javax.inject.Provider;
import nz.co.belretro.droidbanking.util.SpanStyler;

/**
 * Implements the raw Provider type, so get is typed Object and callers must cast the result.
 */
public final class ChangeRepaymentViewModelFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<AccountRepository> accountRepositoryProvider;
    public final Provider<EldaRexApi> eldaRexApiProvider;
    public final Provider<ErrorLogger> errorLoggerProvider;
    /**
     * The name repeats the Provider suffix because the provided type is DispatcherProvider. The
     * matching constructor parameter is named just dispatcherProvider.
     */
    public final Provider<DispatcherProvider> dispatcherProviderProvider;
    public final Provider<SpanStyler> spanStylerProvider;
    public final Provider<MainThreadDispatcher> mainThreadDispatcherProvider;
    public final Provider<AccountListCallback> accountListCallbackProvider;
    public final Provider<AccountTransactionsContract> accountTransactionsContractProvider;
    public final Provider<EventLogger> eventLoggerProvider;

    /**
     * application and dispatcherProvider are stored under fields with a Provider suffix. The other
     * parameters share their field names, which is why the assignments use this.
     */
    public ChangeRepaymentViewModelFactory(
            Provider<Application> application,
            Provider<AccountRepository> accountRepositoryProvider,
            Provider<EldaRexApi> eldaRexApiProvider,
            Provider<ErrorLogger> errorLoggerProvider,
            Provider<DispatcherProvider> dispatcherProvider,
            Provider<SpanStyler> spanStylerProvider,
            Provider<MainThreadDispatcher> mainThreadDispatcherProvider,
            Provider<AccountListCallback> accountListCallbackProvider,
            Provider<AccountTransactionsContract> accountTransactionsContractProvider,
            Provider<EventLogger> eventLoggerProvider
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

    /**
     * An exception from any provider escapes get. Providers earlier in the list have already been
     * called by then.
     */
    @Override
    public final Object get() {
        // Arguments follow the field order. A new dependency needs a field, a constructor
        // parameter, an assignment and an argument at the matching position here.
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
