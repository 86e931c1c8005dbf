package app.termdeposit;

import android.app.Application;

import analytics.AnalyticsTracker;
import store.AccountStore;

/**
 * Builds a new NorleLorWizardViewModel on each get() call; no value is kept between calls.
 */
public final class ReviewProvider implements fc.a_2 {
    public final fc.a_2<Application> application;
    public final fc.a_2<AccountStore> accountStore;
    public final fc.a_2<AnalyticsTracker> analyticsTracker;

    public ReviewProvider(final fc.a_2<Application> application, final fc.a_2<AccountStore> accountStore, final fc.a_2<AnalyticsTracker> analyticsTracker) {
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
