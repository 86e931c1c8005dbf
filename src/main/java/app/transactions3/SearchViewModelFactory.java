/*
 * Injection provider that builds one of two unrelated objects, chosen by the classId fixed at
 * construction. Its six providers are positional slots: the same slot supplies a different type
 * depending on which object is built, so the field names only match the first case. Each get call
 * asks every provider again and constructs a new object with new, so nothing built here is kept
 * between calls. No checks run on the slot types until get casts their results.
 */
package app.transactions3;

import android.app.Application;
import android.content.Context;

import accounts3.AccountRepository;
import app.config.AppConfig;
import app.coroutines3.DispatcherProvider;
import app.logging3.MessageLogger;
import app.media.ImageLoader;
import app.network3.LoginListener;
import app.network3.NetworkService;
import app.launchdarkly.LaunchDarklyProvider;
import loans.LoansAnnualSummariesSource;

import nz.co.belretro.droidbanking.features.documents.homeloansummaries.logic.EldaRexSummariesListViewModel;

public final class SearchViewModelFactory implements javax.inject.Provider {
    /**
     * Decides which object get builds and cannot change after construction.
     */
    public final int classId;
    public final javax.inject.Provider dispatcherProvider;

    /**
     * Argument order must match the slots get reads; a provider of the wrong type is not caught
     * here but fails later as a ClassCastException when get casts its result.
     */
    public SearchViewModelFactory(javax.inject.Provider contextProvider, javax.inject.Provider serviceProvider, javax.inject.Provider listenerProvider, javax.inject.Provider repositoryProvider, javax.inject.Provider loggerProvider, javax.inject.Provider dispatcherProvider, int classId) {
        this.classId = classId;
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
        this.listenerProvider = listenerProvider;
        this.repositoryProvider = repositoryProvider;
        this.loggerProvider = loggerProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public final javax.inject.Provider contextProvider;
    public final javax.inject.Provider listenerProvider;
    public final javax.inject.Provider loggerProvider;
    public final javax.inject.Provider repositoryProvider;
    public final javax.inject.Provider serviceProvider;

    // classId 0 builds the transaction list presenter, any other value the home loan summaries view model
    @Override // javax.inject.Provider
    public final Object get() {
        switch (this.classId) {
            case 0:
                // Providers are read in constructor order and cast to the presenter's parameter
                // types in the same order.
                Object context = this.contextProvider.get();
                Object networkService = this.serviceProvider.get();
                Object loginListener = this.listenerProvider.get();
                Object accountRepository = this.repositoryProvider.get();
                Object messageLogger = this.loggerProvider.get();
                Object dispatchers = this.dispatcherProvider.get();
                return new TransactionListPresenter((Context) context, (NetworkService) networkService, (LoginListener) loginListener, (AccountRepository) accountRepository, (MessageLogger) messageLogger, (DispatcherProvider) dispatchers);
            default:
                // In this branch the slots carry other types: contextProvider gives the
                // Application, serviceProvider the summaries source, listenerProvider the account
                // repository, repositoryProvider the app config, loggerProvider the image loader,
                // and dispatcherProvider the last dependency.
                Object application = this.contextProvider.get();
                Object summariesSource = this.serviceProvider.get();
                Object repository = this.listenerProvider.get();
                Object appConfig = this.repositoryProvider.get();
                Object imageLoader = this.loggerProvider.get();
                Object launchDarklyProvider = this.dispatcherProvider.get();
                return new EldaRexSummariesListViewModel((Application) application, (LoansAnnualSummariesSource) summariesSource, (AccountRepository) repository, (AppConfig) appConfig, (ImageLoader) imageLoader, (LaunchDarklyProvider) launchDarklyProvider);
        }
    }
}
