/*
 * One provider class serves two bindings. providerIndex, fixed at construction, decides which
 * object get() builds, and the two raw providers are cast to different types in each branch.
 */
package app.cardpin;

import android.app.Application;

import app.logging5.EventLogger;

import app.payments.delete.PaymentListMapper;
import app.payments.delete.PaymentsApi;

import accounts3.AccountRepository;

public final class DualServiceFactory implements javax.inject.Provider {
    public final int providerIndex;
    /**
     * Yields an Application for index 0 and a PaymentsApi otherwise; a mismatch fails with
     * ClassCastException inside get().
     */
    public final javax.inject.Provider applicationProvider;
    /**
     * Yields an EventLogger for index 0 and an AccountRepository otherwise.
     */
    public final javax.inject.Provider analyticsProvider;

    public DualServiceFactory(javax.inject.Provider applicationProvider, javax.inject.Provider analyticsProvider, int providerIndex) {
        this.providerIndex = providerIndex;
        this.applicationProvider = applicationProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final Object get() {
        // Index 0 builds the EFTPOS card view model; any other index builds the payment list mapper.
        if (providerIndex == 0) {
            return new EftposCardViewModel((Application) applicationProvider.get(), (EventLogger) analyticsProvider.get());
        }

        return new PaymentListMapper((PaymentsApi) applicationProvider.get(), (AccountRepository) analyticsProvider.get());
    }
}
