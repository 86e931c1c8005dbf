package app.injection;

import app.wellabex.WellaBexFeeApi;

public final class WellaBexFeeApiProvider implements javax.inject.Provider {
    public final AppModule module;
    public final javax.inject.Provider<retrofit2.Retrofit.Builder> provider;

    /**
     * The factory is stored in the javax.inject.Provider field, so it must implement javax.inject.Provider of the builder type.
     */
    public WellaBexFeeApiProvider(AppModule module, AuthenticatedRetrofitFactory provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return androidx.appcompat.widget.g.d(module, provider.get(), "mibRetrofit", WellaBexFeeApi.class,
                "create(...)");
    }
}
