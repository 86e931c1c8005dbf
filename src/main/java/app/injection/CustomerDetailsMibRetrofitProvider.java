/*
 * Supplies a PrescribedInvestorRatesApi from a builder provided by an
 * AuthenticatedRetrofitFactory.
 */
package app.injection;

import nz.co.belretro.droidbanking.features.customerdetails.logic.providers.PrescribedInvestorRatesApi;

public final class CustomerDetailsMibRetrofitProvider implements javax.inject.Provider {

    public final AppModule module;

    public final javax.inject.Provider<retrofit2.Retrofit.Builder> provider;

    /**
     * The factory type must implement Provider<Retrofit.Builder> for this assignment to the
     * provider field to compile.
     */
    public CustomerDetailsMibRetrofitProvider(AppModule module, AuthenticatedRetrofitFactory provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Each call asks the factory for a builder again, so what the factory returns per call
        // decides whether APIs share a builder.
        return androidx.appcompat.widget.g.d(module, provider.get(), "mibRetrofit", PrescribedInvestorRatesApi.class,
                "create(...)");
    }
}
