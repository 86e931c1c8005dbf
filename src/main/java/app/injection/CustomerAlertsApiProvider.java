/*
 * Supplies the CustomerAlertsApi using a builder from an OkHttpClientBuilderFactory.
 */
package app.injection;

import app.alerts.CustomerAlertsApi;

public final class CustomerAlertsApiProvider implements javax.inject.Provider {

    public final AppModule module;

    public final javax.inject.Provider<retrofit2.Retrofit.Builder> provider;

    public CustomerAlertsApiProvider(AppModule module, OkHttpClientBuilderFactory provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // The module is forwarded unchanged; this class never reads or alters it, and a null
        // module is passed straight through to the helper.
        return androidx.appcompat.widget.g.d(module, provider.get(), "retrofitBuilder", CustomerAlertsApi.class,
                "create(...)");
    }
}
