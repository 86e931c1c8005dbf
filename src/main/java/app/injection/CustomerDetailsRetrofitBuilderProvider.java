/*
 * Supplies a CustomerAddressesApi from a builder given by an OkHttpClientBuilderFactory.
 */
package app.injection;

import nz.co.belretro.droidbanking.features.customerdetails.logic.providers.CustomerAddressesApi;

public final class CustomerDetailsRetrofitBuilderProvider implements javax.inject.Provider {
    public final AppModule module;
    public final javax.inject.Provider<retrofit2.Retrofit.Builder> provider;

    public CustomerDetailsRetrofitBuilderProvider(AppModule module, OkHttpClientBuilderFactory provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // The module, the builder and the API class go to the helper together; the caller has to
        // cast the returned Object to CustomerAddressesApi.
        return androidx.appcompat.widget.g.d(module, provider.get(), "retrofitBuilder", CustomerAddressesApi.class,
                "create(...)");
    }
}
