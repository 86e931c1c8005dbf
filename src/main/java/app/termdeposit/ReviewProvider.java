package app.termdeposit;

import android.app.Application;

import analytics.AnalyticsTracker;
import store.AccountStore;

/**
 * Builds a new NorleLorWizardViewModel on each get() call; no value is kept between calls.
 */
public final class ReviewProvider implements javax.inject.Provider {
    public final javax.inject.Provider<Application> application;
    public final javax.inject.Provider<AccountStore> accountStore;
    public final javax.inject.Provider<AnalyticsTracker> analyticsTracker;

    public ReviewProvider(final javax.inject.Provider<Application> application, final javax.inject.Provider<AccountStore> accountStore, final javax.inject.Provider<AnalyticsTracker> analyticsTracker) {
        super();
        this.application = application;
        this.accountStore = accountStore;
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    public final Object get() {
        return new NorleLorWizardViewModel(this.application.get(), this.accountStore.get(), this.analyticsTracker.get());
    }
}
