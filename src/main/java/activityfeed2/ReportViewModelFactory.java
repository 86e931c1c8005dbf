package activityfeed2;

import android.app.Application;

import accounts3.AccountRepository;
import app.feed.chart.DepositCalculatorView;
import app.logging5.EventLogger;
import app.prefs.PreferenceStore;
import app.threading.MainThreadDispatcher;

/**
 * get() builds a new AccountClickHandler on every call. Field names do not match what they hold:
 * dateProvider supplies a DepositCalculatorView and exportProvider a MainThreadDispatcher.
 */
public final class ReportViewModelFactory implements fc.a_2 {

    public final fc.a_2<Application> applicationProvider;

    public final fc.a_2<AccountRepository> accountsProvider;

    public final fc.a_2<PreferenceStore> searchProvider;

    public final fc.a_2<DepositCalculatorView> dateProvider;

    public final fc.a_2<MainThreadDispatcher> exportProvider;

    public final fc.a_2<EventLogger> sessionProvider;

    public ReportViewModelFactory(fc.a_2<Application> applicationProvider, fc.a_2<AccountRepository> accountsProvider, fc.a_2<PreferenceStore> searchProvider, fc.a_2<DepositCalculatorView> dateProvider, fc.a_2<MainThreadDispatcher> exportProvider, fc.a_2<EventLogger> sessionProvider) {
        this.applicationProvider = applicationProvider;
        this.accountsProvider = accountsProvider;
        this.searchProvider = searchProvider;
        this.dateProvider = dateProvider;
        this.exportProvider = exportProvider;
        this.sessionProvider = sessionProvider;
    
    }

    @Override
    public final Object get() {
        return new AccountClickHandler(
                applicationProvider.get(),
                accountsProvider.get(),
                searchProvider.get(),
                dateProvider.get(),
                exportProvider.get(),
                sessionProvider.get());
    }

}
