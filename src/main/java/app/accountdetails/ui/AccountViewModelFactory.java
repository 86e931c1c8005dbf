/*
 * Builds a BusinessAccountDetailsViewModel from six injected javax.inject providers. The
 * constructor stores them unchecked. Each get call resolves all six and hands them positionally to
 * a new view model, so every call returns a fresh instance, while the scope of the supplied
 * providers decides whether dependencies are shared.
 */
package app.accountdetails.ui;

import android.app.Application;

import accounts.actions.AccountActionsView;
import app.logging5.EventLogger;
import app.session4.SessionStateListener;

import javax.inject.Provider;

import nz.co.belretro.droidbanking.util.AmountFormatter;
import summary.AccountSummaryProvider;

public final class AccountViewModelFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<AccountSummaryProvider> prefsProvider;
    public final Provider<AccountActionsView> apiProvider;
    public final Provider<AmountFormatter> utilProvider;
    public final Provider<EventLogger> presenterProvider;
    public final Provider<SessionStateListener> navigatorProvider;

    /**
     * Parameter names do not follow the types: apiProvider supplies the AccountActionsView,
     * utilProvider the AmountFormatter, presenterProvider the EventLogger and navigatorProvider
     * the SessionStateListener.
     */
    public AccountViewModelFactory(Provider<Application> applicationProvider, Provider<AccountSummaryProvider> prefsProvider, Provider<AccountActionsView> apiProvider, Provider<AmountFormatter> utilProvider, Provider<EventLogger> presenterProvider, Provider<SessionStateListener> navigatorProvider) {
        this.applicationProvider = applicationProvider;
        this.prefsProvider = prefsProvider;
        this.apiProvider = apiProvider;
        this.utilProvider = utilProvider;
        this.presenterProvider = presenterProvider;
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * get returns Object because Provider is used raw, so callers cast the result to
     * BusinessAccountDetailsViewModel.
     */
    @Override
    public final Object get() {
        Application application = this.applicationProvider.get();
        AccountSummaryProvider prefs = this.prefsProvider.get();
        AccountActionsView api = this.apiProvider.get();
        AmountFormatter util = this.utilProvider.get();
        EventLogger presenter = this.presenterProvider.get();
        SessionStateListener navigator = this.navigatorProvider.get();
        // Arguments go in the order the view model constructor expects, with the application first
        // and the SessionStateListener last.
        return new BusinessAccountDetailsViewModel(application, prefs, api, util, presenter, navigator);
    }
}
