/*
 * Builds a ProofOfAccountViewModel each time get is called. It asks each of its seven injected
 * providers for one value, in field order, and passes the values to the constructor in that same
 * order. The factory caches nothing, so whether two view models share a dependency depends only on
 * the providers supplied.
 */
package app.di9;

import android.app.Application;

import accounts3.AccountRepository;

import app.coroutines3.DispatcherProvider;
import documents.DocumentsIDSService;
import app.download2.ReceiptDownloadView;
import app.events.EventLogger;
import app.injection.CoreProviderFactory;
import app.injection.RetrofitFactory;
import app.media.ImageLoader;

import javax.inject.Provider;

public final class AppDependenciesFactory implements Provider {
    /**
     * Each field's generic type is what binds it to a constructor argument. The field names do not
     * describe what the field holds.
     */
    public final Provider<Application> applicationProvider;

    public final Provider<AccountRepository> configProvider;

    public final Provider<EventLogger> clientProvider;

    public final Provider<ImageLoader> apiProvider;

    public final Provider<ReceiptDownloadView> storageProvider;

    public final Provider<DocumentsIDSService> analyticsProvider;

    public final Provider<DispatcherProvider> loggerProvider;

    /**
     * The last two arguments are stored in Provider fields, so the factory objects passed here must
     * implement Provider.
     */
    public AppDependenciesFactory(Provider applicationProvider, Provider configProvider, Provider clientProvider, Provider apiProvider, Provider storageProvider, RetrofitFactory analyticsProvider, CoreProviderFactory loggerProvider) {
        this.applicationProvider = applicationProvider;
        this.configProvider = configProvider;
        this.clientProvider = clientProvider;
        this.apiProvider = apiProvider;
        this.storageProvider = storageProvider;
        this.analyticsProvider = analyticsProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * The raw Provider interface makes get return Object, so callers cast the result to
     * ProofOfAccountViewModel.
     */
    @Override
    public final Object get() {
        // Each provider is called once per get, in this order. If one throws, the providers after
        // it are never called and no view model is built.
        Application application = this.applicationProvider.get();
        AccountRepository config = this.configProvider.get();
        EventLogger client = this.clientProvider.get();
        ImageLoader api = this.apiProvider.get();
        ReceiptDownloadView storage = this.storageProvider.get();
        DocumentsIDSService analytics = this.analyticsProvider.get();
        DispatcherProvider logger = this.loggerProvider.get();
        // The arguments are positional, so their order must stay aligned with the
        // ProofOfAccountViewModel constructor's parameter list.
        return new ProofOfAccountViewModel(application, config, client, api, storage, analytics, logger);
    }
}
