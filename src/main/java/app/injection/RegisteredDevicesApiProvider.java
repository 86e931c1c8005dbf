/*
 * Supplies a RegisteredDevicesApi, through get() or the static provideRetrofit, from a builder
 * given by an OkHttpClientBuilderFactory.
 */
package app.injection;

import integrity.RegisteredDevicesApi;

public final class RegisteredDevicesApiProvider implements javax.inject.Provider {
    public final AppModule module;
    public final javax.inject.Provider<retrofit2.Retrofit.Builder> provider;

    public RegisteredDevicesApiProvider(AppModule module, OkHttpClientBuilderFactory provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return provideRetrofit(module, provider.get());
    }

    /**
     * Static, so a caller with its own module and builder can obtain the API already cast to
     * RegisteredDevicesApi.
     */
    public static RegisteredDevicesApi provideRetrofit(AppModule instance, retrofit2.Retrofit.Builder retrofit) {
        // A ClassCastException is raised here if the helper's result is not a
        // RegisteredDevicesApi.
        return (RegisteredDevicesApi) androidx.appcompat.widget.g.d(instance, retrofit, "retrofit",
                RegisteredDevicesApi.class, "create(...)");
    }
}
