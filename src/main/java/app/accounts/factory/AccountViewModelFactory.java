package app.accounts.factory;

import android.content.Context;

import accounts3.AccountRepository;
import app.android.AndroidFacade;
import app.biometrics.BiometricManagerProvider;
import app.callbacks.SurveyActionListener;
import app.injection.BalanceProviderFactory;
import app.intent.FeatureModulesProvider;
import app.maintenance.AuthenticationMaintenanceProvider;
import app.prefs.PreferenceStore;

import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.IAccountBalancesProvider;
import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.ProviderSwitchFactory;

/**
 * Each get() builds a new PromptProvider and calls get() on all nine providers, so nothing is
 * cached between calls.
 */
public final class AccountViewModelFactory implements fc.a_2 {
    public final fc.a_2<PreferenceStore> walletRepository;
    public final fc.a_2<BiometricManagerProvider> cardProvider;
    public final fc.a_2<AuthenticationMaintenanceProvider> rewardsRepository;
    public final fc.a_2<IAccountBalancesProvider> balancesProvider;
    public final fc.a_2<SurveyActionListener> offersRepository;
    public final fc.a_2<AccountRepository> limitsProvider;
    public final fc.a_2<AndroidFacade> settingsProvider;
    public final fc.a_2<FeatureModulesProvider> notificationProvider;
    public final fc.a_2<Context> context;

    @Override
    public final Object get() {
        // Arguments are matched by position and must follow the order of the PromptProvider
        // constructor's parameters.
        return new PromptProvider(this.walletRepository.get(), this.cardProvider.get(), this.rewardsRepository.get(), this.balancesProvider.get(), this.offersRepository.get(), this.limitsProvider.get(), this.settingsProvider.get(), this.notificationProvider.get(), this.context.get());
    }

    /**
     * The two concrete factory arguments go into fields typed fc.a_2 of PreferenceStore and
     * AndroidFacade, so they must implement those provider types to compile.
     */
    public AccountViewModelFactory(ProviderSwitchFactory providerSwitchFactory, fc.a_2 provider, fc.a_2 provider2, fc.a_2 provider3, fc.a_2 provider4, fc.a_2 provider5, BalanceProviderFactory balanceProviderFactory, fc.a_2 provider6, fc.a_2 provider7) {
        this.walletRepository = providerSwitchFactory;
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
