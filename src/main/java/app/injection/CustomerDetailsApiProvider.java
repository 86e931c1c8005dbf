/*
 * Supplies the CustomerDetailsApi for the customer-details feature, built from a builder that an
 * AuthenticatedRetrofitFactory provides.
 */
package app.injection;

import nz.co.belretro.droidbanking.features.customerdetails.logic.providers.CustomerDetailsApi;

public final class CustomerDetailsApiProvider implements javax.inject.Provider {

    public final AppModule module;

    public final javax.inject.Provider<retrofit2.Retrofit.Builder> provider;

    public CustomerDetailsApiProvider(AppModule module, AuthenticatedRetrofitFactory provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // A null provider makes this line throw NullPointerException, since the constructor stores
        // its argument without any check.
        return androidx.appcompat.widget.g.d(module, provider.get(), "mibRetrofit", CustomerDetailsApi.class,
                "create(...)");
    }
}
