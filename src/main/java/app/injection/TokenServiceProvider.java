package app.injection;

import app.network4.TokenService;

public final class TokenServiceProvider implements fc.a_2 {
    public final AppModule module;
    public final fc.a_2<l50.a0_2.b_2> provider;

    public TokenServiceProvider(AppModule module, OkHttpClientBuilderFactory provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Returns Object because fc.a_2 is raw here, so the caller must cast to TokenService.
        return androidx.appcompat.widget.g.d(module, provider.get(), "mibRetrofit", TokenService.class,
                "create(...)");
    }
}
