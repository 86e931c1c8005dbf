package app.injection;

import app.di.InstanceProvider;
import app.http.RetrofitClient;
import nz.co.belretro.droidbanking.features.customerdetails.logic.providers.TaxRatesApi;

/**
 * Despite its name, this factory produces a TaxRatesApi built with the "mibRetrofit" name.
 */
public final class CustomerDetailsServiceFactory implements InstanceProvider {
    public final AppModule component;
    public final InstanceProvider<RetrofitClient.RetrofitBuilder> configProvider;

    public CustomerDetailsServiceFactory(final AppModule appModule, final MibRetrofitBuilderProvider provider) {
        this.component = appModule;
        this.configProvider = provider;
    }

    @Override
    public final Object get() {
        // The builder is fetched from configProvider on each get() call.
        RetrofitClient.RetrofitBuilder retrofitBuilder = this.configProvider.get();
        return (TaxRatesApi) androidx.appcompat.widget.g.d(this.component, retrofitBuilder, "mibRetrofit", TaxRatesApi.class, "create(...)");
    }
}
