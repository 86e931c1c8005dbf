/*
 * Supplies an AuthenticationMaintenanceApi either through get() or through the static
 * provideMibApi, which needs no instance.
 */
package app.injection;

import app.authentication.di.AuthenticationMaintenanceApi;

public final class MibApiServiceProvider implements javax.inject.Provider {
    public final AppModule module;
    public final javax.inject.Provider<retrofit2.Retrofit.Builder> provider;

    public MibApiServiceProvider(AppModule module, AuthenticatedRetrofitFactory provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Draws a builder from the stored provider and delegates, so both paths end in the same
        // helper call.
        return provideMibApi(module, provider.get());
    }

    /**
     * Callers that already hold a module and a builder can call this directly and get a typed
     * result without casting.
     */
    public static AuthenticationMaintenanceApi provideMibApi(AppModule instance, retrofit2.Retrofit.Builder mibRetrofit) {
        // This cast throws ClassCastException at runtime if the helper returns something other
        // than an AuthenticationMaintenanceApi.
        return (AuthenticationMaintenanceApi) androidx.appcompat.widget.g.d(instance, mibRetrofit, "mibRetrofit",
                AuthenticationMaintenanceApi.class, "create(...)");
    }
}
