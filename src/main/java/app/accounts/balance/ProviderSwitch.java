/*
 * Builds one of three objects on demand from four injected providers, with a fixed index chosen at
 * construction deciding which one. Each get call pulls a value from all four providers, casts each
 * to the type that case needs and passes them to a new instance, so the meaning of each provider
 * slot depends on the index.
 */
package app.accounts.balance;

import app.accounts2.AccountListCallback;
import app.coroutines3.DispatcherProvider;
import app.documents2.LoansAnnualSummariesRepository;
import app.download.DownloadProvider;
import app.launchdarkly.LaunchDarklyProvider;
import app.logging3.MessageLogger;
import app.network3.CookieStorage;
import app.network3.HttpClientFactory;
import app.session4.EventBusProvider;
import accounts3.AccountRepository;
import filestorage.FileSystemProvider;
import documents.DocumentsIDSService;
import documents.DocumentsService;

public final class ProviderSwitch implements javax.inject.Provider {
    /**
     * 0 gives an AccountBalanceUpdater, 1 a LoansAnnualSummariesRepository, and any other value,
     * negatives included, a DownloadProvider.
     */
    public final int caseIndex;
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider fourthProvider;
    public final javax.inject.Provider secondProvider;
    public final javax.inject.Provider thirdProvider;

    /**
     * Providers are stored by position, not type, and the index decides what each must yield, so a
     * provider of the wrong type fails only as a ClassCastException inside get.
     */
    public ProviderSwitch(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, javax.inject.Provider fourthProvider, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    // caseIndex selects which of the bound types is built from the four providers
    @Override
    public final Object get() {
        DownloadProvider downloadProvider;
        LoansAnnualSummariesRepository loansAnnualSummariesRepository;
        AccountBalanceUpdater accountBalanceUpdater;
        switch (this.caseIndex) {
            case 0:
                DispatcherProvider dispatcherProvider = (DispatcherProvider) this.firstProvider.get();
                AccountListCallback accountListCallback = (AccountListCallback) this.secondProvider.get();
                AccountRepository accountRepository = (AccountRepository) this.thirdProvider.get();
                EventBusProvider eventBusProvider = (EventBusProvider) this.fourthProvider.get();
                accountBalanceUpdater = new AccountBalanceUpdater(dispatcherProvider, accountListCallback, accountRepository, eventBusProvider);
                return accountBalanceUpdater;
            case 1:
                // Here the first slot must supply a LaunchDarklyProvider and the fourth a
                // MessageLogger, while under index 0 the same slots hold dispatcher and event-bus
                // providers.
                LaunchDarklyProvider remoteConfig = (LaunchDarklyProvider) this.firstProvider.get();
                DocumentsService mobileBankingService = (DocumentsService) this.secondProvider.get();
                DocumentsIDSService identityService = (DocumentsIDSService) this.thirdProvider.get();
                MessageLogger messageLogger = (MessageLogger) this.fourthProvider.get();
                loansAnnualSummariesRepository = new LoansAnnualSummariesRepository(remoteConfig, mobileBankingService, identityService, messageLogger);
                return loansAnnualSummariesRepository;
            default:
                // Every index other than 0 and 1 reaches this branch, so a mistyped index builds a
                // DownloadProvider without any error.
                HttpClientFactory httpClientFactory = (HttpClientFactory) this.firstProvider.get();
                CookieStorage cookieProvider = (CookieStorage) this.secondProvider.get();
                FileSystemProvider fileSystemProvider = (FileSystemProvider) this.thirdProvider.get();
                DispatcherProvider downloadDispatcherProvider = (DispatcherProvider) this.fourthProvider.get();
                downloadProvider = new DownloadProvider(httpClientFactory, cookieProvider, fileSystemProvider, downloadDispatcherProvider);
                return downloadProvider;
        }
    }
}
