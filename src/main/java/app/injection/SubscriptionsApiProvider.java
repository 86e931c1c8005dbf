/*
 * Supplies a SubscriptionsApi from a builder that an OkHttpClientBuilderFactory provides.
 */
package app.injection;

import notifications.subscriptions.SubscriptionsApi;

public final class SubscriptionsApiProvider implements javax.inject.Provider {
    public final AppModule module;
    public final javax.inject.Provider<retrofit2.Retrofit.Builder> provider;

    public SubscriptionsApiProvider(AppModule module, OkHttpClientBuilderFactory provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Each call fetches a builder again, and an exception thrown by the factory's get()
        // propagates out of this method unchanged.
        return androidx.appcompat.widget.g.d(module, provider.get(), "mibRetrofit", SubscriptionsApi.class,
                "create(...)");
    }
}
