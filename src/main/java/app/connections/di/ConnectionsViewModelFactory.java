package app.connections.di;

import android.app.Application;

import accounts3.AccountRepository;

import app.android.AndroidFacade;
import app.config.AppConfig;
import app.flags.LaunchDarklyProvider;
import app.injection.ImageLoaderProvider;
import app.injection.SerializableResolverProvider;
import app.injection.ServiceSwitchingProvider;
import app.injection.StatusSourceProvider;
import serialization2.SerializableProvider;
import serialization2.SerializableResolver;
import app.util.status.StatusSource;

import app.media.f;

/**
 * Builds a StatementsViewModel from nine providers, taking a fresh value from each on every get().
 * What each provider yields is given by its type parameter.
 */
public final class ConnectionsViewModelFactory implements fc.a_2 {
    public final fc.a_2<Application> application;
    public final fc.a_2<SerializableProvider> accountRepository;
    public final fc.a_2<SerializableResolver> accountMapper;
    public final fc.a_2<AccountRepository> sessionProvider;
    public final fc.a_2<AppConfig> clock;
    public final fc.a_2<StatusSource> configProvider;
    public final fc.a_2<f> connectionsService;
    public final fc.a_2<LaunchDarklyProvider> logger;
    public final fc.a_2<AndroidFacade> featureFlags;

    /**
     * Some providers arrive as concrete provider classes but are stored as fc.a_2 fields, so get()
     * reads all nine the same way.
     */
    public ConnectionsViewModelFactory(fc.a_2 application, ServiceSwitchingProvider accountRepository, SerializableResolverProvider accountMapper, fc.a_2 sessionProvider, fc.a_2 clock, StatusSourceProvider configProvider, ImageLoaderProvider connectionsService, fc.a_2 logger, ServiceSwitchingProvider featureFlags) {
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
        // Values are read in field order and passed positionally in that same order. Reordering
        // changes which argument receives which value.
        Application app = application.get();
        SerializableProvider serializableProvider = accountRepository.get();
        SerializableResolver resolver = accountMapper.get();
        AccountRepository repo = sessionProvider.get();
        AppConfig appConfig = clock.get();
        StatusSource statusSource = configProvider.get();
        f loader = connectionsService.get();
        LaunchDarklyProvider ldProvider = logger.get();
        AndroidFacade facade = featureFlags.get();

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
