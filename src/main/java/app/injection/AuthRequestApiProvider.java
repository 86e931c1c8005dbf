/*
 * Supplies an AuthRequestApi by handing a Retrofit builder, the module and the API class to a
 * shared helper.
 */
package app.injection;

import app.mfa.AuthRequestApi;

public final class AuthRequestApiProvider implements javax.inject.Provider {
    public final AppModule module;
    public final javax.inject.Provider<retrofit2.Retrofit.Builder> provider;

    public AuthRequestApiProvider(AppModule module, javax.inject.Provider<retrofit2.Retrofit.Builder> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // The builder is fetched on each get() call, not in the constructor, so nothing is
        // requested until the value is first asked for.
        return androidx.appcompat.widget.g.d(module, provider.get(), "retrofitBuilder", AuthRequestApi.class,
                "create(...)");
    }
}
