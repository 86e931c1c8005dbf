/*
 * Supplies a TaxRatesApi. Each get call takes a builder from the injected provider and passes it,
 * together with the module, the label "mibRetrofit" and the TaxRatesApi class, to g.d, then casts
 * what comes back.
 */
package app.injection;

import javax.inject.Provider;
import app.http.RetrofitClient;
import nz.co.belretro.droidbanking.features.customerdetails.logic.providers.TaxRatesApi;

public final class CustomerDetailsServiceFactory implements Provider {
    public final AppModule component;
    public final Provider<RetrofitClient.RetrofitBuilder> configProvider;

    public CustomerDetailsServiceFactory(final AppModule appModule, final MibRetrofitBuilderProvider provider) {
        this.component = appModule;
        this.configProvider = provider;
    }

    @Override
    public final Object get() {
        // The builder is requested on every call rather than stored at construction, so the
        // provider decides whether calls share one.
        RetrofitClient.RetrofitBuilder retrofitBuilder = this.configProvider.get();
        return (TaxRatesApi) androidx.appcompat.widget.g.d(this.component, retrofitBuilder, "mibRetrofit", TaxRatesApi.class, "create(...)");
    }
}
