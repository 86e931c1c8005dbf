/*
 * A javax.inject Provider that builds an insurances view model from nine injected providers. The
 * constructor only stores the providers, so no dependency is asked for until get is called. Each
 * call to get asks every provider for its value and constructs a new view model; nothing is kept
 * between calls.
 */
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

public final class InsuranceServiceProvider implements Provider {

	public final Provider<Application> application;
	public final Provider<AccountRepository> accountRepository;
	public final Provider<PreferenceStore> preferenceStore;
	public final Provider<AndroidFacade> androidFacade;
	public final Provider<SessionStateListener> sessionStateListener;
	public final Provider<EventLogger> eventLogger;
	public final Provider<FeatureFlags> featureFlags;
	public final Provider<DarkThemeStore> darkThemeStore;
	public final Provider<DispatcherProvider> dispatcherProvider;

	public InsuranceServiceProvider(AppSingletonProvider appProvider,
			Provider<AccountRepository> accountRepository,
			Provider<PreferenceStore> preferenceStore,
			Provider<AndroidFacade> androidFacade,
			Provider<SessionStateListener> sessionStateListener,
			Provider<EventLogger> eventLogger,
			Provider<FeatureFlags> featureFlags,
			Provider<DarkThemeStore> darkThemeStore,
			Provider<DispatcherProvider> dispatcherProvider) {
		// The AppSingletonProvider argument itself serves as the application provider.
		this.application = appProvider;
		this.accountRepository = accountRepository;
		this.preferenceStore = preferenceStore;
		this.androidFacade = androidFacade;
		this.sessionStateListener = sessionStateListener;
		this.eventLogger = eventLogger;
		this.featureFlags = featureFlags;
		this.darkThemeStore = darkThemeStore;
		this.dispatcherProvider = dispatcherProvider;
	}

	/**
	 * The class implements the raw Provider type, so get is declared to return Object rather than
	 * the view model type.
	 */
	@Override
	public Object get() {
		// Each provider is resolved here, in the order of the InsuranceViewModel constructor.
		return new InsurancesViewModel(
				application.get(),
				accountRepository.get(),
				preferenceStore.get(),
				androidFacade.get(),
				sessionStateListener.get(),
				eventLogger.get(),
				featureFlags.get(),
				darkThemeStore.get(),
				dispatcherProvider.get()
		);
	}
}
