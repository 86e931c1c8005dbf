package app.di9;

import android.app.Application;

import accounts3.AccountRepository;

import app.coroutines3.DispatcherProvider;
import app.documents.DocumentsIDSService;
import app.download2.ReceiptDownloadView;
import app.events.EventLogger;
import app.injection.CoreProviderFactory;
import app.injection.RetrofitFactory;
import app.media.ImageLoader;

import fc.a_2;

/**
 * Each get() builds a new ProofOfAccountViewModel. Nothing is cached here, so every call gets a
 * fresh view model.
 */
public final class AppDependenciesFactory implements a_2 {
    public final a_2<Application> applicationProvider;

    public final a_2<AccountRepository> configProvider;

    public final a_2<EventLogger> clientProvider;

    public final a_2<ImageLoader> apiProvider;

    public final a_2<ReceiptDownloadView> storageProvider;

    public final a_2<DocumentsIDSService> analyticsProvider;

    public final a_2<DispatcherProvider> loggerProvider;

    /**
     * The last two arguments are stored in a_2 fields, so the factory objects passed here must
     * implement a_2.
     */
    public AppDependenciesFactory(a_2 applicationProvider, a_2 configProvider, a_2 clientProvider, a_2 apiProvider, a_2 storageProvider, RetrofitFactory analyticsProvider, CoreProviderFactory loggerProvider) {
        this.applicationProvider = applicationProvider;
        this.configProvider = configProvider;
        this.clientProvider = clientProvider;
        this.apiProvider = apiProvider;
        this.storageProvider = storageProvider;
        this.analyticsProvider = analyticsProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        // Each provider is read once per get(), and the results are passed by position. Their
        // order must match the view model constructor.
        Application application = this.applicationProvider.get();
        AccountRepository config = this.configProvider.get();
        EventLogger client = this.clientProvider.get();
        ImageLoader api = this.apiProvider.get();
        ReceiptDownloadView storage = this.storageProvider.get();
        DocumentsIDSService analytics = this.analyticsProvider.get();
        DispatcherProvider logger = this.loggerProvider.get();
        return new ProofOfAccountViewModel(application, config, client, api, storage, analytics, logger);
    }
}
