/*
 * Supplies a DocumentsService. get takes a builder from the MibRetrofitBuilderProvider given at
 * construction and hands it to createMibRetrofit, which code already holding a module and a
 * builder can also call directly.
 */
package app.injection;

import javax.inject.Provider;
import app.http.RetrofitClient;
import documents.DocumentsService;

public final class MibRetrofitFactory implements Provider {
    public final AppModule component;
    public final Provider<RetrofitClient.RetrofitBuilder> configProvider;

    public MibRetrofitFactory(final AppModule appModule, final MibRetrofitBuilderProvider provider) {
        this.component = appModule;
        this.configProvider = provider;
    }

    /**
     * Forwards the module, the builder, the label "mibRetrofit" and the DocumentsService class to
     * g.d. The cast throws ClassCastException if the result is of another type.
     */
    public static DocumentsService createMibRetrofit(final AppModule appModule, final RetrofitClient.RetrofitBuilder retrofitBuilder) {
        return (DocumentsService) androidx.appcompat.widget.g.d(appModule, retrofitBuilder, "mibRetrofit", DocumentsService.class, "create(...)");
    }

    @Override
    public final Object get() {
        return createMibRetrofit(this.component, this.configProvider.get());
    }
}
