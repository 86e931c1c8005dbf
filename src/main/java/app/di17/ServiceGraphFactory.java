package app.di17;

import android.content.Context;

import accounts3.AccountRepository;
import app.logging5.EventLogger;
import app.clock2.ClockProvider;
import app.coroutines3.DispatcherProvider;
import app.drameza.TermDepositApi;
import app.drameza.TermDepositV3Api;
import flags.LaunchDarklyProvider;
import opening.OpenTermDepositProvider;
import app.session4.SessionStateListener;
import app.accounts2.AccountSource;

/**
 * Builds an OpenTermDepositViewModel2 from eleven providers. Nothing is resolved until get(), and
 * each call yields a new view model.
 */
public final class ServiceGraphFactory implements fc.a_2 {
    public final fc.a_2<Context> contextProvider;
    public final fc.a_2<SessionStateListener> sessionStateListenerProvider;
    public final fc.a_2<TermDepositApi> termDepositApiProvider;
    public final fc.a_2<OpenTermDepositProvider> openTermDepositProvider;
    public final fc.a_2<EventLogger> eventLoggerProvider;
    public final fc.a_2<LaunchDarklyProvider> launchDarklyProvider;
    public final fc.a_2<TermDepositV3Api> termDepositV3ApiProvider;
    public final fc.a_2<AccountRepository> accountRepositoryProvider;
    public final fc.a_2<AccountSource> accountSourceProvider;
    public final fc.a_2<ClockProvider> clockProvider;
    public final fc.a_2<DispatcherProvider> dispatcherProvider;

    /**
     * Both term deposit API providers are required. They are stored separately and passed as
     * distinct constructor arguments.
     */
    public ServiceGraphFactory(fc.a_2<Context> contextProvider, fc.a_2<SessionStateListener> sessionStateListenerProvider, fc.a_2<TermDepositApi> termDepositApiProvider, fc.a_2<OpenTermDepositProvider> openTermDepositProvider, fc.a_2<EventLogger> eventLoggerProvider, fc.a_2<LaunchDarklyProvider> launchDarklyProvider, fc.a_2<TermDepositV3Api> termDepositV3ApiProvider, fc.a_2<AccountRepository> accountRepositoryProvider, fc.a_2<AccountSource> accountSourceProvider, fc.a_2<ClockProvider> clockProvider, fc.a_2<DispatcherProvider> dispatcherProvider) {
        this.contextProvider = contextProvider;
        this.sessionStateListenerProvider = sessionStateListenerProvider;
        this.termDepositApiProvider = termDepositApiProvider;
        this.openTermDepositProvider = openTermDepositProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.launchDarklyProvider = launchDarklyProvider;
        this.termDepositV3ApiProvider = termDepositV3ApiProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.accountSourceProvider = accountSourceProvider;
        this.clockProvider = clockProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public final Object get() {
        // The arguments are positional and follow field order. Because TermDepositApi and
        // TermDepositV3Api are separate parameters, reordering them must follow the view model
        // constructor.
        return new OpenTermDepositViewModel2(this.contextProvider.get(), this.sessionStateListenerProvider.get(), this.termDepositApiProvider.get(), this.openTermDepositProvider.get(), this.eventLoggerProvider.get(), this.launchDarklyProvider.get(), this.termDepositV3ApiProvider.get(), this.accountRepositoryProvider.get(), this.accountSourceProvider.get(), this.clockProvider.get(), this.dispatcherProvider.get());
    }
}
