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

import fc.a_2;

/**
 * Builds a new InsuranceViewModel on every get(). Nothing is cached, so each call gives a fresh
 * instance.
 */
public final class InsuranceServiceProvider implements a_2 {

	/**
	 * The providers are stored as given and none is read until get().
	 */
	public final a_2<Application> application;
	public final a_2<AccountRepository> accountRepository;
	public final a_2<PreferenceStore> sessionManager;
	public final a_2<AndroidFacade> dataManager;
	public final a_2<SessionStateListener> paymentSource;
	public final a_2<EventLogger> cardSource;
	public final a_2<FeatureFlags> accountSource;
	public final a_2<DarkThemeStore> insuranceSource;
	public final a_2<DispatcherProvider> customerSource;

	public InsuranceServiceProvider(AppSingletonProvider appProvider,
			a_2<AccountRepository> accountRepository,
			a_2<PreferenceStore> sessionManager,
			a_2<AndroidFacade> dataManager,
			a_2<SessionStateListener> paymentSource,
			a_2<EventLogger> cardSource,
			a_2<FeatureFlags> accountSource,
			a_2<DarkThemeStore> insuranceSource,
			a_2<DispatcherProvider> customerSource) {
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
		return new InsuranceViewModel(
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
