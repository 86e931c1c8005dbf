package atomic;

import android.content.Context;

import app.android.AndroidFacade;
import app.coroutines3.DispatcherProvider;
import app.injection.BalanceProviderFactory;
import app.injection.CoreProviderFactory;
import app.logging5.EventLogger;
import app.network4.TokenService;
import app.screen.ScreenActions;

import accounts3.AccountRepository;

import fc.a_2;

/**
 * Builds a new AtomicProvider on every get(). All eight providers are resolved at that moment, not
 * at construction.
 */
public final class ViewModelFactory implements a_2 {
    public final a_2<Context> contextProvider;
    public final a_2<TokenService> analyticsProvider;
    public final a_2<DispatcherProvider> sessionProvider;
    public final a_2<ScreenActions> prefsProvider;
    public final a_2<RepositoryController> stateProvider;
    public final a_2<AndroidFacade> navigatorProvider;
    public final a_2<EventLogger> clockProvider;
    public final a_2<AccountRepository> repositoryProvider;

    /**
     * The two concrete factories fill the third and sixth slots, so the order of arguments
     * matters.
     */
    public ViewModelFactory(a_2 provider, a_2 provider2, CoreProviderFactory coreProviderFactory, a_2 provider3, a_2 provider4, BalanceProviderFactory balanceProviderFactory, a_2 provider5, a_2 provider6) {
        this.contextProvider = provider;
        this.analyticsProvider = provider2;
        this.sessionProvider = coreProviderFactory;
        this.prefsProvider = provider3;
        this.stateProvider = provider4;
        this.navigatorProvider = balanceProviderFactory;
        this.clockProvider = provider5;
        this.repositoryProvider = provider6;
    }

    @Override
    public final Object get() {
        // The providers are read in field order, which matches the AtomicProvider constructor's
        // argument order.
        return new AtomicProvider(contextProvider.get(), analyticsProvider.get(), sessionProvider.get(), prefsProvider.get(), stateProvider.get(), navigatorProvider.get(), clockProvider.get(), repositoryProvider.get());
    }
}
