package app.injection;

import app.preferences.PreferencesApi;

public final class PreferencesApiProvider implements fc.a_2 {
    public final AppModule module;
    public final fc.a_2<l50.a0_2.b_2> provider;

    public PreferencesApiProvider(AppModule module, AuthenticatedRetrofitFactory provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Declared as Object because fc.a_2 is implemented raw, so callers must cast the result to
        // PreferencesApi.
        return androidx.appcompat.widget.g.d(module, provider.get(), "mibRetrofit", PreferencesApi.class,
                "create(...)");
    }
}
