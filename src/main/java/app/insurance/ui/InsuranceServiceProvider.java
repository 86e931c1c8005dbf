package app.insurance.ui;

import android.app.Application;

import accounts3.AccountRepository;

import app.android.AndroidFacade;
import app.coroutines3.DispatcherProvider;
import app.darktheme.DarkThemeStore;
import app.feature.FeatureFlags;
import app.injection.AppSingletonProvider;
import app.logging5.EventLogger;
import app.prefs.PreferenceStore;
import app.session4.SessionStateListener;

import javax.inject.Provider;

/**
 * Builds a new InsuranceViewModel on every get(). Nothing is cached, so each call gives a fresh
 * instance.
 */
public final class InsuranceServiceProvider implements Provider {

	/**
	 * The providers are stored as given and none is read until get().
	 */
	public final Provider<Application> application;
	public final Provider<AccountRepository> accountRepository;
	public final Provider<PreferenceStore> sessionManager;
	public final Provider<AndroidFacade> dataManager;
	public final Provider<SessionStateListener> paymentSource;
	public final Provider<EventLogger> cardSource;
	public final Provider<FeatureFlags> accountSource;
	public final Provider<DarkThemeStore> insuranceSource;
	public final Provider<DispatcherProvider> customerSource;

	public InsuranceServiceProvider(AppSingletonProvider appProvider,
			Provider<AccountRepository> accountRepository,
			Provider<PreferenceStore> sessionManager,
			Provider<AndroidFacade> dataManager,
			Provider<SessionStateListener> paymentSource,
			Provider<EventLogger> cardSource,
			Provider<FeatureFlags> accountSource,
			Provider<DarkThemeStore> insuranceSource,
			Provider<DispatcherProvider> customerSource) {
		this.application = appProvider;
		this.accountRepository = accountRepository;
		this.sessionManager = sessionManager;
		this.dataManager = dataManager;
		this.paymentSource = paymentSource;
		this.cardSource = cardSource;
		this.accountSource = accountSource;
		this.insuranceSource = insuranceSource;
		this.customerSource = customerSource;
	}

	@Override
	public Object get() {
		// Each provider is resolved here, in the order of the InsuranceViewModel constructor. When
		// reordering, match each field by its type parameter, not by its name.
		return new InsurancesViewModel(
				application.get(),
				accountRepository.get(),
				sessionManager.get(),
				dataManager.get(),
				paymentSource.get(),
				cardSource.get(),
				accountSource.get(),
				insuranceSource.get(),
				customerSource.get()
		);
	}
}
