/*
 * Supplies a CardControlsApi from whatever Provider of Retrofit builders the constructor receives.
 */
package app.injection;

import app.cards3.CardControlsApi;

public final class HttpRetrofitProvider implements javax.inject.Provider {
    public final AppModule module;

    public final javax.inject.Provider<retrofit2.Retrofit.Builder> provider;

    /**
     * Unlike most providers here, this takes a plain Provider<Retrofit.Builder>, so any builder
     * source can be passed in.
     */
    public HttpRetrofitProvider(AppModule module, javax.inject.Provider<retrofit2.Retrofit.Builder> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return androidx.appcompat.widget.g.d(module, provider.get(), "httpRetrofit", CardControlsApi.class,
                "create(...)");
    }
}
