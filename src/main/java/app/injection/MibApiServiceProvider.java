package app.injection;

import app.authentication.di.AuthenticationMaintenanceApi;

public final class MibApiServiceProvider implements fc.a_2 {
    public final AppModule module;
    public final fc.a_2<l50.a0_2.b_2> provider;

    public MibApiServiceProvider(AppModule module, AuthenticatedRetrofitFactory provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return provideMibApi(module, provider.get());
    }

    /**
     * Static so it can run without a provider instance. The cast throws ClassCastException unless
     * the result implements AuthenticationMaintenanceApi.
     */
    public static AuthenticationMaintenanceApi provideMibApi(AppModule instance, l50.a0_2.b_2 mibRetrofit) {
        return (AuthenticationMaintenanceApi) androidx.appcompat.widget.g.d(instance, mibRetrofit, "mibRetrofit",
                AuthenticationMaintenanceApi.class, "create(...)");
    }
}
