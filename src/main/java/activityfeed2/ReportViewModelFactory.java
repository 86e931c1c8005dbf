/*
 * Injection provider that holds six providers. On each get() it resolves them in field order and
 * passes them positionally to a new AccountClickHandler.
 */
package activityfeed2;

import android.app.Application;

import accounts3.AccountRepository;
import app.feed.chart.DepositCalculatorView;
import app.logging5.EventLogger;
import app.prefs.PreferenceStore;
import app.threading.MainThreadDispatcher;

public final class ReportViewModelFactory implements javax.inject.Provider {

    public final javax.inject.Provider<Application> applicationProvider;

    public final javax.inject.Provider<AccountRepository> accountsProvider;

    /**
     * Field names do not follow the types they supply: searchProvider yields a PreferenceStore,
     * dateProvider a DepositCalculatorView, exportProvider a MainThreadDispatcher and
     * sessionProvider an EventLogger.
     */
    public final javax.inject.Provider<PreferenceStore> searchProvider;

    public final javax.inject.Provider<DepositCalculatorView> dateProvider;

    public final javax.inject.Provider<MainThreadDispatcher> exportProvider;

    public final javax.inject.Provider<EventLogger> sessionProvider;

    public ReportViewModelFactory(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<AccountRepository> accountsProvider, javax.inject.Provider<PreferenceStore> searchProvider, javax.inject.Provider<DepositCalculatorView> dateProvider, javax.inject.Provider<MainThreadDispatcher> exportProvider, javax.inject.Provider<EventLogger> sessionProvider) {
        this.applicationProvider = applicationProvider;
        this.accountsProvider = accountsProvider;
        this.searchProvider = searchProvider;
        this.dateProvider = dateProvider;
        this.exportProvider = exportProvider;
        this.sessionProvider = sessionProvider;
    
    }

    /**
     * Returns Object because the raw Provider type is implemented. A provider that throws stops
     * the build before the later providers are called.
     */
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
