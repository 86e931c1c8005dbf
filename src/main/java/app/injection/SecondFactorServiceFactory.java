/*
 * Supplies a SecondFactorService in the same way as the other "mibRetrofit" services. get takes a
 * builder from the MibRetrofitBuilderProvider, passes it with the module, the label and the
 * SecondFactorService class to g.d, and casts the result.
 */
package app.injection;

import javax.inject.Provider;
import app.http.RetrofitClient;
import nz.co.belretro.droidbanking.features.logon.common.logic.providers.contracts.SecondFactorService;

public final class SecondFactorServiceFactory implements Provider {
    public final AppModule component;
    public final Provider<RetrofitClient.RetrofitBuilder> configProvider;

    public SecondFactorServiceFactory(final AppModule appModule, final MibRetrofitBuilderProvider provider) {
        this.component = appModule;
        this.configProvider = provider;
    }

    @Override
    public final Object get() {
        // The builder is fetched per call, not cached at construction.
        RetrofitClient.RetrofitBuilder retrofitBuilder = this.configProvider.get();
        return (SecondFactorService) androidx.appcompat.widget.g.d(this.component, retrofitBuilder, "mibRetrofit", SecondFactorService.class, "create(...)");
    }
}
