/*
 * Builds an AccountMenuViewModel from five injected javax.inject providers. The constructor only
 * stores them. Each get call resolves all five in field order and passes the results positionally
 * to a new view model, so nothing is cached and every call returns a fresh instance.
 */
package app.accountdetails.ui;

import android.app.Application;

import app.android.AndroidFacade;
import app.logging5.EventLogger;

import javax.inject.Provider;

import releasecontrol.ReleaseControlProvider;
import summary.AccountSummaryProvider;

public final class AccountDetailsViewModelFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<AccountSummaryProvider> prefsProvider;
    public final Provider<AndroidFacade> dataProvider;
    public final Provider<ReleaseControlProvider> serviceProvider;
    public final Provider<EventLogger> presenterProvider;

    /**
     * Stores the providers with no null checks, so a null one fails only when get runs.
     */
    public AccountDetailsViewModelFactory(Provider<Application> applicationProvider, Provider<AccountSummaryProvider> prefsProvider, Provider<AndroidFacade> dataProvider, Provider<ReleaseControlProvider> serviceProvider, Provider<EventLogger> presenterProvider) {
        this.applicationProvider = applicationProvider;
        this.prefsProvider = prefsProvider;
        this.dataProvider = dataProvider;
        this.serviceProvider = serviceProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * The raw Provider type makes get return Object, so callers must cast the result to
     * AccountMenuViewModel.
     */
    @Override
    public final Object get() {
        Application application = this.applicationProvider.get();
        AccountSummaryProvider prefs = this.prefsProvider.get();
        AndroidFacade data = this.dataProvider.get();
        ReleaseControlProvider service = this.serviceProvider.get();
        EventLogger presenter = this.presenterProvider.get();
        return new AccountMenuViewModel(application, prefs, data, service, presenter);
    }
}
