package app.fenleto;

import android.content.Context;

import app.injection.ApplicationProviderFactory;
import app.injection.BalanceProviderFactory;

import accounts3.AccountRepository;

import app.di.providers2.AccountBalancesProvider;

import app.android.AndroidFacade;

import app.featureflags.LaunchDarklyProvider;

import app.intent.FeatureModulesProvider;

import app.navigation3.ReviewNavigator;

import app.prefs.PreferenceStore;

import app.releasecontrol.ReleaseControlProvider;

import app.session4.SessionStateListener;

import atomic.NavigationSource;

import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.IAccountBalancesProvider;
import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.ProviderSwitchFactory;

/**
 * Creates a new FenleToViewModel on every get(); nothing is cached in this factory.
 */
public final class ProvidersFactory implements fc.a_2 {
    public final fc.a_2<Context> contextProvider;
    public final fc.a_2<SessionStateListener> sessionStateListenerProvider;
    public final fc.a_2<PreferenceStore> preferenceStoreProvider;
    public final fc.a_2<IAccountBalancesProvider> balancesProvider;
    public final fc.a_2<AccountRepository> accountRepositoryProvider;
    public final fc.a_2<AccountBalancesProvider> accountBalancesProvider;
    public final fc.a_2<ReviewNavigator> reviewNavigatorProvider;
    public final fc.a_2<FeatureModulesProvider> featureModulesProvider;
    public final fc.a_2<AndroidFacade> androidFacadeProvider;
    public final fc.a_2<LaunchDarklyProvider> launchDarklyProvider;
    public final fc.a_2<NavigationSource> navigationSourceProvider;
    public final fc.a_2<ReleaseControlProvider> releaseControlProvider;

    /**
     * Arguments are stored by position. Field order, constructor order and the FenleToViewModel
     * argument order all line up, so reordering one means reordering all three.
     */
    public ProvidersFactory(fc.a_2 provider, fc.a_2 provider2, ProviderSwitchFactory providerSwitchFactory, ApplicationProviderFactory applicationProviderFactory, fc.a_2 provider3, BalanceProviderFactory balanceProviderFactory, fc.a_2 provider4, ApplicationProviderFactory applicationProviderFactory2, BalanceProviderFactory balanceProviderFactory2, fc.a_2 provider5, fc.a_2 provider6, fc.a_2 provider7) {
        this.contextProvider = provider;
        this.sessionStateListenerProvider = provider2;
        this.preferenceStoreProvider = providerSwitchFactory;
        this.balancesProvider = applicationProviderFactory;
        this.accountRepositoryProvider = provider3;
        this.accountBalancesProvider = balanceProviderFactory;
        this.reviewNavigatorProvider = provider4;
        this.featureModulesProvider = applicationProviderFactory2;
        this.androidFacadeProvider = balanceProviderFactory2;
        this.launchDarklyProvider = provider5;
        this.navigationSourceProvider = provider6;
        this.releaseControlProvider = provider7;
    }

    @Override
    public final Object get() {
        // Each provider's get() is called once per view model, left to right in field order.
        return new FenleToViewModel(this.contextProvider.get(), this.sessionStateListenerProvider.get(), this.preferenceStoreProvider.get(), this.balancesProvider.get(), this.accountRepositoryProvider.get(), this.accountBalancesProvider.get(), this.reviewNavigatorProvider.get(), this.featureModulesProvider.get(), this.androidFacadeProvider.get(), this.launchDarklyProvider.get(), this.navigationSourceProvider.get(), this.releaseControlProvider.get());
    }
}
