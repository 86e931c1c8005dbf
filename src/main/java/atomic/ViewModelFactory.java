/*
 * Builds a new AtomicProvider on each get() call, reading one value from each of eight injected
 * providers in field order and passing them positionally.
 */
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

import javax.inject.Provider;

public final class ViewModelFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<TokenService> analyticsProvider;
    public final Provider<DispatcherProvider> sessionProvider;
    public final Provider<ScreenActions> prefsProvider;
    public final Provider<RepositoryController> stateProvider;
    public final Provider<AndroidFacade> navigatorProvider;
    public final Provider<EventLogger> clockProvider;
    public final Provider<AccountRepository> repositoryProvider;

    /**
     * Each field holds the type in its Provider argument, whatever its name: analyticsProvider
     * supplies a TokenService and clockProvider an EventLogger; the third and sixth arguments are
     * factories stored as providers of DispatcherProvider and AndroidFacade.
     */
    public ViewModelFactory(Provider provider, Provider provider2, CoreProviderFactory coreProviderFactory, Provider provider3, Provider provider4, BalanceProviderFactory balanceProviderFactory, Provider provider5, Provider provider6) {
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
        // Every dependency is fetched anew per call; nothing is cached here.
        return new AtomicProvider(contextProvider.get(), analyticsProvider.get(), sessionProvider.get(), prefsProvider.get(), stateProvider.get(), navigatorProvider.get(), clockProvider.get(), repositoryProvider.get());
    }
}
