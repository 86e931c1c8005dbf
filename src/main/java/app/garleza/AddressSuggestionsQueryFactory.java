/*
 * Supplies a new AddressSuggestionsQuery on each get, built from one value of each of its five
 * providers in the constructor's argument order.
 */
package app.garleza;

import android.content.Context;

import app.android.AndroidFacade;
import app.callbacks3.ListCallback;
import javax.inject.Provider;
import app.injection.BalanceProviderFactory;
import app.logging3.MessageLogger;
import app.network3.NetworkService;

public final class AddressSuggestionsQueryFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<NetworkService> httpClientProvider;
    /**
     * Its value becomes the ListCallback argument that the query passes on to its base class.
     */
    public final Provider<ListCallback> viewProvider;
    public final Provider<MessageLogger> loggerProvider;
    public final Provider<AndroidFacade> mapperProvider;

    public AddressSuggestionsQueryFactory(final Provider contextProvider,
                                          final Provider httpClientProvider,
                                          final Provider viewProvider,
                                          final Provider loggerProvider,
                                          final BalanceProviderFactory mapperProvider) {
        this.contextProvider = contextProvider;
        this.httpClientProvider = httpClientProvider;
        this.viewProvider = viewProvider;
        this.loggerProvider = loggerProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public Object get() {
        // Each get calls every provider once, so providers that create new values give each query
        // its own dependencies.
        return new AddressSuggestionsQuery(contextProvider.get(),
                httpClientProvider.get(),
                viewProvider.get(),
                loggerProvider.get(),
                mapperProvider.get());
    }
}
