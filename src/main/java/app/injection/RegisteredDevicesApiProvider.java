package app.injection;

import integrity.RegisteredDevicesApi;

public final class RegisteredDevicesApiProvider implements fc.a_2 {
    public final AppModule module;
    public final fc.a_2<l50.a0_2.b_2> provider;

    public RegisteredDevicesApiProvider(AppModule module, OkHttpClientBuilderFactory provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return provideRetrofit(module, provider.get());
    }

    /**
     * Static and named provideRetrofit, yet it returns RegisteredDevicesApi. The cast throws
     * ClassCastException if the result is any other type.
     */
    public static RegisteredDevicesApi provideRetrofit(AppModule instance, l50.a0_2.b_2 retrofit) {
        return (RegisteredDevicesApi) androidx.appcompat.widget.g.d(instance, retrofit, "retrofit",
                RegisteredDevicesApi.class, "create(...)");
    }
}
