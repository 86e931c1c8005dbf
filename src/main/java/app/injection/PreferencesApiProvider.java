package app.injection;

import app.preferences.PreferencesApi;

public final class PreferencesApiProvider implements javax.inject.Provider {
    public final AppModule module;
    public final javax.inject.Provider<retrofit2.Retrofit.Builder> provider;

    public PreferencesApiProvider(AppModule module, AuthenticatedRetrofitFactory provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Declared as Object because javax.inject.Provider is implemented raw, so callers must cast the result to
        // PreferencesApi.
        return androidx.appcompat.widget.g.d(module, provider.get(), "mibRetrofit", PreferencesApi.class,
                "create(...)");
    }
}
