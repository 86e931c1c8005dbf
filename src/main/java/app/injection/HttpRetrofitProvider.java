package app.injection;

import app.cards3.CardControlsApi;

public final class HttpRetrofitProvider implements fc.a_2 {
    public final AppModule module;

    public final fc.a_2<l50.a0_2.b_2> provider;

    public HttpRetrofitProvider(AppModule module, fc.a_2<l50.a0_2.b_2> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // provider.get() runs on each call. The "httpRetrofit" string is only passed along and
        // does not pick the builder.
        return androidx.appcompat.widget.g.d(module, provider.get(), "httpRetrofit", CardControlsApi.class,
                "create(...)");
    }
}
