package app.injection;

import app.mfa.AuthRequestApi;

public final class AuthRequestApiProvider implements fc.a_2 {
    public final AppModule module;
    public final fc.a_2<l50.a0_2.b_2> provider;

    public AuthRequestApiProvider(AppModule module, fc.a_2<l50.a0_2.b_2> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Calls provider.get() on every request, so whether the builder is shared is up to the
        // wrapped provider.
        return androidx.appcompat.widget.g.d(module, provider.get(), "retrofitBuilder", AuthRequestApi.class,
                "create(...)");
    }
}
