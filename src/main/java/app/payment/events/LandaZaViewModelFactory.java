/*
 * Keeps four Providers and, on get(), resolves each one once and passes the results in order into
 * a new LandaZaBottomSheetViewModel. The result is typed as Object because Provider is used raw,
 * so callers must cast.
 */
package app.payment.events;

import android.app.Application;

import app.session4.SessionStateListener;
import app.util.settings.ValueSource;

import javax.inject.Provider;

import nz.co.belretro.droidbanking.payments.landaza.logic.LandaZaBottomSheetViewModel;

import payments.frequency.PaymentFrequencyProvider;

/**
 * Builds a new LandaZaBottomSheetViewModel on every get(), so nothing is shared between
 * calls.
 */
public final class LandaZaViewModelFactory implements Provider {
	public final Provider<Application> application;
	public final Provider<ValueSource> valueSourceProvider;
	public final Provider<PaymentFrequencyProvider> resourceProvider;
	public final Provider<SessionStateListener> analyticsTracker;

    public LandaZaViewModelFactory(Provider<Application> application, Provider<ValueSource>valueSourceProvider, Provider<PaymentFrequencyProvider> resourceProvider, Provider<SessionStateListener> analyticsTracker) {
        this.application = application;
		this.valueSourceProvider = valueSourceProvider;
		this.resourceProvider = resourceProvider;
		this.analyticsTracker = analyticsTracker;
    }

    @Override
    public final Object get() {
        // Arguments are evaluated left to right. If any provider throws, the providers after it
        // are not called and no view model is built.
        return new LandaZaBottomSheetViewModel(
				this.application.get(),
				this.valueSourceProvider.get(),
				this.resourceProvider.get(),
				this.analyticsTracker.get());
    }
}
