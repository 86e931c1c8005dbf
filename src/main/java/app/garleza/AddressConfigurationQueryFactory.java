/*
 * Builds a new AddressConfigurationQuery each time get is called, taking one value from each of
 * its five providers and passing them in the constructor's argument order.
 */
package app.garleza;

import android.content.Context;

import app.android.AndroidFacade;
import app.config.AppConfig;
import javax.inject.Provider;
import app.injection.BalanceProviderFactory;
import app.logging3.MessageLogger;
import app.network3.NetworkService;

public final class AddressConfigurationQueryFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<NetworkService> httpClientProvider;
    public final Provider<MessageLogger> loggerProvider;
    public final Provider<AppConfig> repositoryProvider;
    public final Provider<AndroidFacade> mapperProvider;

    /**
     * The fifth argument is a BalanceProviderFactory, stored in the Provider<AndroidFacade> field
     * so that its get supplies the mapper.
     */
    public AddressConfigurationQueryFactory(final Provider contextProvider, final Provider httpClientProvider, final Provider loggerProvider, final Provider repositoryProvider, final BalanceProviderFactory mapperProvider) {
        this.contextProvider = contextProvider;
        this.httpClientProvider = httpClientProvider;
        this.loggerProvider = loggerProvider;
        this.repositoryProvider = repositoryProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public Object get() {
        // Nothing is cached, so each get creates a separate query with its own listeners.
        return new AddressConfigurationQuery(contextProvider.get(),
                httpClientProvider.get(),
                loggerProvider.get(),
                repositoryProvider.get(),
                mapperProvider.get());
    }
}
