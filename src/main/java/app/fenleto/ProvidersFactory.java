/*
 * Assembles a FenleToViewModel from twelve dependency providers. The constructor takes them
 * positionally and casts five concrete factory arguments to javax.inject Provider. get() asks each
 * provider for its value in field order and passes the results straight into the view model
 * constructor.
 */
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
    /**
     * This yields an IAccountBalancesProvider, while accountBalancesProvider yields an
     * AccountBalancesProvider; they are separate dependencies.
     */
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
    public ProvidersFactory(javax.inject.Provider contextProvider, javax.inject.Provider sessionStateListenerProvider, ProviderSwitchFactory providerSwitchFactory, ApplicationProviderFactory applicationProviderFactory, javax.inject.Provider accountRepositoryProvider, BalanceProviderFactory balanceProviderFactory, javax.inject.Provider reviewNavigatorProvider, ApplicationProviderFactory featureModulesProvider, BalanceProviderFactory androidFacadeProvider, javax.inject.Provider launchDarklyProvider, javax.inject.Provider navigationSourceProvider, javax.inject.Provider releaseControlProvider) {
        this.contextProvider = contextProvider;
        this.sessionStateListenerProvider = sessionStateListenerProvider;
        // Each of the five casts from a concrete factory type throws ClassCastException right here
        // if that type does not implement javax.inject.Provider.
        this.preferenceStoreProvider = (javax.inject.Provider) providerSwitchFactory;
        // ApplicationProviderFactory fills both this field and featureModulesProvider, and
        // BalanceProviderFactory fills both accountBalancesProvider and androidFacadeProvider.
        // Only position tells them apart, so swapping two same-typed arguments compiles but wires
        // the wrong dependency.
        this.balancesProvider = (javax.inject.Provider) applicationProviderFactory;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.accountBalancesProvider = (javax.inject.Provider) balanceProviderFactory;
        this.reviewNavigatorProvider = reviewNavigatorProvider;
        this.featureModulesProvider = (javax.inject.Provider) featureModulesProvider;
        this.androidFacadeProvider = (javax.inject.Provider) androidFacadeProvider;
        this.launchDarklyProvider = launchDarklyProvider;
        this.navigationSourceProvider = navigationSourceProvider;
        this.releaseControlProvider = releaseControlProvider;
    }

    @Override
    public final Object get() {
        // The casts do not check element types, so a provider yielding the wrong type surfaces
        // here as ClassCastException when its value is passed to FenleToViewModel. An exception
        // from any provider means no view model is returned.
        return new FenleToViewModel(this.contextProvider.get(), this.sessionStateListenerProvider.get(), this.preferenceStoreProvider.get(), this.balancesProvider.get(), this.accountRepositoryProvider.get(), this.accountBalancesProvider.get(), this.reviewNavigatorProvider.get(), this.featureModulesProvider.get(), this.androidFacadeProvider.get(), this.launchDarklyProvider.get(), this.navigationSourceProvider.get(), this.releaseControlProvider.get());
    }
}
