/*
 * Holds ten Providers given at construction. On each get() it resolves every Provider once and
 * passes the ten results by position into a FenleToNavMenuProvider constructor. Each injected
 * Provider decides whether the values it returns are shared or new.
 */
package app.fenleto.navmenu;

import android.content.Context;

import accounts3.AccountRepository;

import app.android.AndroidFacade;
import app.injection.BalanceProviderFactory;
import app.navigation3.ReviewNavigator;
import app.navmenu.NavMenuItemProvider;
import app.prefs.PreferenceStore;
import app.review.state.ReviewState;
import app.ralvoria.SecureMessageStore;

import javax.inject.Provider;

import insurance.InsuranceSource;

import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.ProviderSwitchFactory;

import releasecontrol.ReleaseControlProvider;

/**
 * Builds a new FenleToNavMenuProvider on every get() call. Nothing is cached, so each call also
 * pulls fresh values from all ten providers.
 */
public final class WalletServicesProvider implements Provider {

    /**
     * All ten fields are public and final, so the references are fixed after construction, though
     * each Provider may still return a different value per call.
     */
    public final Provider<AccountRepository> accountRepository;
    public final Provider<ReviewState> transactionRepository;
    public final Provider<SecureMessageStore> cardProvider;
    public final Provider<ReviewNavigator> paymentService;
    public final Provider<Context> context;
    public final Provider<NavMenuItemProvider> settingsStore;
    public final Provider<ReleaseControlProvider> secureStorage;
    public final Provider<AndroidFacade> featureFlags;
    public final Provider<PreferenceStore> digitalWalletProvider;
    public final Provider<InsuranceSource> notificationService;

    /**
     * Two parameters are factory types rather than declared Providers. Assigning them to the
     * featureFlags and digitalWalletProvider fields compiles only because each factory is a
     * subtype of the field's Provider type.
     */
    public WalletServicesProvider(final Provider<AccountRepository> accountRepository, 
						final Provider<ReviewState> transactionRepository, 
						final Provider<SecureMessageStore> cardProvider, 
						final Provider<ReviewNavigator> paymentService, 
						final Provider<Context> context, 
						final Provider<NavMenuItemProvider> settingsStore, 
						final Provider<ReleaseControlProvider> secureStorage, 
						final BalanceProviderFactory featureFlags, 
						final ProviderSwitchFactory digitalWalletProvider, 
						final Provider<InsuranceSource> notificationService) {
        this.accountRepository = accountRepository;
		this.transactionRepository = transactionRepository;
		this.cardProvider = cardProvider;
		this.paymentService = paymentService;
		this.context = context;
		this.settingsStore = settingsStore;
		this.secureStorage = secureStorage;
		this.featureFlags = featureFlags;
		this.digitalWalletProvider = digitalWalletProvider;
		this.notificationService = notificationService;
    }

    /**
     * Each value fills the constructor slot at its position, so this order must follow
     * FenleToNavMenuProvider's parameter order.
     */
    @Override
    public final Object get() {
        // Java evaluates the arguments left to right, so accountRepository is resolved first. If
        // any provider throws, the remaining providers are never called and no menu provider is
        // built.
        return new FenleToNavMenuProvider(accountRepository.get(), transactionRepository.get(), cardProvider.get(), paymentService.get(), context.get(), settingsStore.get(), secureStorage.get(), featureFlags.get(), digitalWalletProvider.get(), notificationService.get());
    }
}
