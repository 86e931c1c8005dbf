package app.injection;

import app.network4.TokenService;

public final class TokenServiceProvider implements javax.inject.Provider {
    public final AppModule module;
    public final javax.inject.Provider<retrofit2.Retrofit.Builder> provider;

    public TokenServiceProvider(AppModule module, OkHttpClientBuilderFactory provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Returns Object because javax.inject.Provider is raw here, so the caller must cast to TokenService.
        return androidx.appcompat.widget.g.d(module, provider.get(), "mibRetrofit", TokenService.class,
                "create(...)");
    }
}
