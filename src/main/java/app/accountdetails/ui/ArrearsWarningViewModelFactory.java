/*
 * Builds an AccountSummaryArrearsWarningViewModel from seven injected providers. The constructor
 * only stores them. Each get call resolves all seven in one fixed order and passes them
 * positionally to a new view model, so no instance is reused between calls.
 */
package app.accountdetails.ui;

import android.app.Application;
import android.content.Context;

import app.android.AndroidFacade;
import app.logging5.EventLogger;
import app.session4.SessionStateListener;
import accounts3.AccountRepository;
import appcontext.ContextProvider;

import javax.inject.Provider;

import nz.co.belretro.droidbanking.telsara.accountdetails.logic.AccountSummaryArrearsWarningViewModel;
import nz.co.belretro.droidbanking.util.SpanStyler;

public final class ArrearsWarningViewModelFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<Context> contextProvider;
    public final Provider<AccountRepository> repositoryProvider;
    public final Provider<AndroidFacade> dataProvider;
    public final Provider<SpanStyler> utilProvider;
    public final Provider<SessionStateListener> navigatorProvider;
    public final Provider<EventLogger> presenterProvider;

    /**
     * The context argument is declared as ContextProvider but stored in a Provider<Context> field,
     * which compiles only because ContextProvider is a Provider<Context>. As a result, no other
     * kind of Context provider can be passed here.
     */
    public ArrearsWarningViewModelFactory(Provider<Application> applicationProvider, ContextProvider contextProvider, Provider<AccountRepository> repositoryProvider, Provider<AndroidFacade> dataProvider, Provider<SpanStyler> utilProvider, Provider<SessionStateListener> navigatorProvider, Provider<EventLogger> presenterProvider) {
        this.applicationProvider = applicationProvider;
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.dataProvider = dataProvider;
        this.utilProvider = utilProvider;
        this.navigatorProvider = navigatorProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * get returns Object because Provider is raw, so callers cast the result to the view model
     * type.
     */
    @Override
    public final Object get() {
        Application application = this.applicationProvider.get();
        // The Context comes from its own provider and is resolved independently of the Application
        // fetched on the line before.
        Context context = this.contextProvider.get();
        AccountRepository repository = this.repositoryProvider.get();
        AndroidFacade data = this.dataProvider.get();
        SpanStyler util = this.utilProvider.get();
        SessionStateListener navigator = this.navigatorProvider.get();
        EventLogger presenter = this.presenterProvider.get();
        return new AccountSummaryArrearsWarningViewModel(application, context, repository, data, util, navigator, presenter);
    }
}
