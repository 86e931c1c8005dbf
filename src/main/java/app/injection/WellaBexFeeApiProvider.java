package app.injection;

import app.wellabex.WellaBexFeeApi;

public final class WellaBexFeeApiProvider implements fc.a_2 {
    public final AppModule module;
    public final fc.a_2<l50.a0_2.b_2> provider;

    /**
     * The factory is stored in the fc.a_2 field, so it must implement fc.a_2 of the builder type.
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
