/*
 * Gathers, for OpenTermDepositActivityViewModel, the Android context, the session listener, both
 * TermDepositApi and TermDepositV3Api, an OpenTermDepositProvider, an EventLogger, a
 * LaunchDarklyProvider, an AccountRepository and an AccountSource, a ClockProvider and a
 * DispatcherProvider. The constructor stores the eleven providers without calling them, and get()
 * resolves each one in a fixed order.
 */
package app.di17;

import android.content.Context;

import accounts3.AccountRepository;
import app.logging5.EventLogger;
import app.clock2.ClockProvider;
import app.coroutines3.DispatcherProvider;
import app.drameza.TermDepositApi;
import app.drameza.TermDepositV3Api;
import app.launchdarkly.LaunchDarklyProvider;
import app.switchmap.OpenTermDepositProvider;
import app.session4.SessionStateListener;
import app.accounts2.AccountSource;

/**
 * Builds an OpenTermDepositActivityViewModel from eleven providers. Nothing is resolved until get(), and
 * each call yields a new view model.
 */
public final class ServiceGraphFactory implements javax.inject.Provider {
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<SessionStateListener> sessionStateListenerProvider;
    public final javax.inject.Provider<TermDepositApi> termDepositApiProvider;
    /**
     * Here and in launchDarklyProvider, clockProvider and dispatcherProvider the field is a javax
     * Provider whose value is itself a type named Provider; get() unwraps only the outer one.
     */
    public final javax.inject.Provider<OpenTermDepositProvider> openTermDepositProvider;
    public final javax.inject.Provider<EventLogger> eventLoggerProvider;
    public final javax.inject.Provider<LaunchDarklyProvider> launchDarklyProvider;
    public final javax.inject.Provider<TermDepositV3Api> termDepositV3ApiProvider;
    public final javax.inject.Provider<AccountRepository> accountRepositoryProvider;
    public final javax.inject.Provider<AccountSource> accountSourceProvider;
    public final javax.inject.Provider<ClockProvider> clockProvider;
    public final javax.inject.Provider<DispatcherProvider> dispatcherProvider;

    /**
     * Parameters, fields and get() arguments share one order, so a new dependency has to be added
     * at the same position in all three.
     */
    public ServiceGraphFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<SessionStateListener> sessionStateListenerProvider, javax.inject.Provider<TermDepositApi> termDepositApiProvider, javax.inject.Provider<OpenTermDepositProvider> openTermDepositProvider, javax.inject.Provider<EventLogger> eventLoggerProvider, javax.inject.Provider<LaunchDarklyProvider> launchDarklyProvider, javax.inject.Provider<TermDepositV3Api> termDepositV3ApiProvider, javax.inject.Provider<AccountRepository> accountRepositoryProvider, javax.inject.Provider<AccountSource> accountSourceProvider, javax.inject.Provider<ClockProvider> clockProvider, javax.inject.Provider<DispatcherProvider> dispatcherProvider) {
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
        // Java evaluates these arguments left to right, so if one provider throws, the providers
        // after it are never queried and no view model is built.
        return new OpenTermDepositActivityViewModel(this.contextProvider.get(), this.sessionStateListenerProvider.get(), this.termDepositApiProvider.get(), this.openTermDepositProvider.get(), this.eventLoggerProvider.get(), this.launchDarklyProvider.get(), this.termDepositV3ApiProvider.get(), this.accountRepositoryProvider.get(), this.accountSourceProvider.get(), this.clockProvider.get(), this.dispatcherProvider.get());
    }
}
