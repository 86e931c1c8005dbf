/*
 * Builds a new PromptProvider on every get(), taking one value from each of nine stored providers
 * and passing them in field order. The providers are fixed at construction: two arrive as concrete
 * factory types and the rest as raw javax.inject.Provider, and all are kept as given.
 */
package app.accounts.factory;

import android.content.Context;

import accounts3.AccountRepository;
import app.android.AndroidFacade;
import app.biometrics.BiometricManagerProvider;
import app.callbacks.SurveyActionListener;
import app.injection.BalanceProviderFactory;
import app.intent.FeatureModulesProvider;
import authentication.AuthenticationMaintenanceProvider;
import app.prefs.PreferenceStore;

import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.IAccountBalancesProvider;
import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.ProviderSwitchFactory;

public final class AccountViewModelFactory implements javax.inject.Provider {
    /**
     * Filled from the ProviderSwitchFactory argument, and supplies PromptProvider's first
     * argument, a PreferenceStore.
     */
    public final javax.inject.Provider<PreferenceStore> walletRepository;
    public final javax.inject.Provider<BiometricManagerProvider> cardProvider;
    public final javax.inject.Provider<AuthenticationMaintenanceProvider> rewardsRepository;
    public final javax.inject.Provider<IAccountBalancesProvider> balancesProvider;
    public final javax.inject.Provider<SurveyActionListener> offersRepository;
    public final javax.inject.Provider<AccountRepository> limitsProvider;
    /**
     * Filled from the BalanceProviderFactory argument, and supplies the AndroidFacade that is the
     * seventh constructor argument.
     */
    public final javax.inject.Provider<AndroidFacade> settingsProvider;
    public final javax.inject.Provider<FeatureModulesProvider> notificationProvider;
    public final javax.inject.Provider<Context> context;

    @Override
    public final Object get() {
        // Java evaluates the nine get() calls left to right, so if one throws, the providers after
        // it are never called and no PromptProvider is built.
        return new PromptProvider(this.walletRepository.get(), this.cardProvider.get(), this.rewardsRepository.get(), this.balancesProvider.get(), this.offersRepository.get(), this.limitsProvider.get(), this.settingsProvider.get(), this.notificationProvider.get(), this.context.get());
    }

    /**
     * The two concrete factory arguments go into fields typed javax.inject.Provider of PreferenceStore and
     * AndroidFacade, so they must implement those provider types to compile.
     */
    public AccountViewModelFactory(ProviderSwitchFactory providerSwitchFactory, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, BalanceProviderFactory balanceProviderFactory, javax.inject.Provider provider6, javax.inject.Provider provider7) {
        this.walletRepository = providerSwitchFactory;
        // The raw providers are assigned unchecked here. One that yields the wrong type fails with
        // ClassCastException only when get() passes its value on, not at this point.
        this.cardProvider = provider;
        this.rewardsRepository = provider2;
        this.balancesProvider = provider3;
        this.offersRepository = provider4;
        this.limitsProvider = provider5;
        this.settingsProvider = balanceProviderFactory;
        this.notificationProvider = provider6;
        this.context = provider7;
    }
}
