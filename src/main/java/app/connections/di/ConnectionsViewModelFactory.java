/*
 * Provider that assembles a new StatementsViewModel from nine injected providers on every call.
 * Each get() reads every provider once, in constructor order, and passes the values positionally
 * to the view model constructor. The view model therefore holds whatever each provider returns at
 * that moment. Each field's generic type, not its name, gives what it supplies.
 */
package app.connections.di;

import android.app.Application;

import accounts3.AccountRepository;

import app.android.AndroidFacade;
import app.config.AppConfig;
import app.launchdarkly.LaunchDarklyProvider;
import app.injection.ImageLoaderProvider;
import app.injection.SerializableResolverProvider;
import app.injection.ServiceSwitchingProvider;
import app.injection.StatusSourceProvider;
import serialization2.SerializableProvider;
import serialization2.SerializableResolver;
import app.util.status.StatusSource;

import app.media.f;

public final class ConnectionsViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<Application> application;
    public final javax.inject.Provider<SerializableProvider> accountRepository;
    public final javax.inject.Provider<SerializableResolver> accountMapper;
    public final javax.inject.Provider<AccountRepository> sessionProvider;
    public final javax.inject.Provider<AppConfig> clock;
    public final javax.inject.Provider<StatusSource> configProvider;
    /**
     * Supplies the f value that is passed as the seventh constructor argument.
     */
    public final javax.inject.Provider<f> connectionsService;
    public final javax.inject.Provider<LaunchDarklyProvider> logger;
    public final javax.inject.Provider<AndroidFacade> featureFlags;

    /**
     * Some providers arrive as concrete provider classes but are stored as javax.inject.Provider fields, so get()
     * reads all nine the same way.
     */
    public ConnectionsViewModelFactory(javax.inject.Provider application, ServiceSwitchingProvider accountRepository, SerializableResolverProvider accountMapper, javax.inject.Provider sessionProvider, javax.inject.Provider clock, StatusSourceProvider configProvider, ImageLoaderProvider connectionsService, javax.inject.Provider logger, ServiceSwitchingProvider featureFlags) {
        this.application = application;
        this.accountRepository = accountRepository;
        this.accountMapper = accountMapper;
        this.sessionProvider = sessionProvider;
        this.clock = clock;
        this.configProvider = configProvider;
        this.connectionsService = connectionsService;
        this.logger = logger;
        this.featureFlags = featureFlags;
    }

    @Override
    public final Object get() {
        // All nine get() calls run before construction, in field order. Reordering these lines
        // changes only when each provider runs, but reordering the arguments below would hand
        // values to the wrong parameters.
        Application app = application.get();
        SerializableProvider serializableProvider = accountRepository.get();
        SerializableResolver resolver = accountMapper.get();
        AccountRepository repo = sessionProvider.get();
        AppConfig appConfig = clock.get();
        StatusSource statusSource = configProvider.get();
        f loader = connectionsService.get();
        LaunchDarklyProvider ldProvider = logger.get();
        AndroidFacade facade = featureFlags.get();

        // Arguments follow the constructor's provider parameter order: Application,
        // SerializableProvider, SerializableResolver, AccountRepository, AppConfig, StatusSource,
        // the f value, LaunchDarklyProvider and AndroidFacade.
        return new StatementsViewModel(
                app,
                serializableProvider,
                resolver,
                repo,
                appConfig,
                statusSource,
                loader,
                ldProvider,
                facade
        );
    }
}
