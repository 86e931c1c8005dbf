package app.fenleto;

import android.content.Context;

import app.injection.ApplicationProviderFactory;
import app.injection.BalanceProviderFactory;

import accounts3.AccountRepository;

import app.di.providers2.AccountBalancesProvider;

import app.android.AndroidFacade;

import app.launchdarkly.LaunchDarklyProvider;

import app.intent.FeatureModulesProvider;

import app.navigation3.ReviewNavigator;

import app.prefs.PreferenceStore;

import releasecontrol.ReleaseControlProvider;

import app.session4.SessionStateListener;

import atomic.NavigationSource;

import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.IAccountBalancesProvider;
import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.ProviderSwitchFactory;

/**
 * Creates a new FenleToViewModel on every get(); nothing is cached in this factory.
 */
public final class ProvidersFactory implements javax.inject.Provider {
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<SessionStateListener> sessionStateListenerProvider;
    public final javax.inject.Provider<PreferenceStore> preferenceStoreProvider;
    public final javax.inject.Provider<IAccountBalancesProvider> balancesProvider;
    public final javax.inject.Provider<AccountRepository> accountRepositoryProvider;
    public final javax.inject.Provider<AccountBalancesProvider> accountBalancesProvider;
    public final javax.inject.Provider<ReviewNavigator> reviewNavigatorProvider;
    public final javax.inject.Provider<FeatureModulesProvider> featureModulesProvider;
    public final javax.inject.Provider<AndroidFacade> androidFacadeProvider;
    public final javax.inject.Provider<LaunchDarklyProvider> launchDarklyProvider;
    public final javax.inject.Provider<NavigationSource> navigationSourceProvider;
    public final javax.inject.Provider<ReleaseControlProvider> releaseControlProvider;

    /**
     * Arguments are stored by position. Field order, constructor order and the FenleToViewModel
     * argument order all line up, so reordering one means reordering all three.
     */
    public ProvidersFactory(javax.inject.Provider provider, javax.inject.Provider provider2, ProviderSwitchFactory providerSwitchFactory, ApplicationProviderFactory applicationProviderFactory, javax.inject.Provider provider3, BalanceProviderFactory balanceProviderFactory, javax.inject.Provider provider4, ApplicationProviderFactory applicationProviderFactory2, BalanceProviderFactory balanceProviderFactory2, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7) {
        this.contextProvider = provider;
        this.sessionStateListenerProvider = provider2;
        this.preferenceStoreProvider = (javax.inject.Provider) providerSwitchFactory;
        this.balancesProvider = (javax.inject.Provider) applicationProviderFactory;
        this.accountRepositoryProvider = provider3;
        this.accountBalancesProvider = (javax.inject.Provider) balanceProviderFactory;
        this.reviewNavigatorProvider = provider4;
        this.featureModulesProvider = (javax.inject.Provider) applicationProviderFactory2;
        this.androidFacadeProvider = (javax.inject.Provider) balanceProviderFactory2;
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
