/*
 * Supplies a DocumentsIDSService. get asks the RetrofitBuilderProvider for a builder and hands it,
 * with the module, to createRetrofit, which forwards both, the label "retrofit" and the service
 * class to g.d.
 */
package app.injection;

import javax.inject.Provider;
import app.http.RetrofitClient;
import documents.DocumentsIDSService;

public final class RetrofitFactory implements Provider {
    public final AppModule component;
    public final Provider<RetrofitClient.RetrofitBuilder> configProvider;

    public RetrofitFactory(final AppModule appModule, final RetrofitBuilderProvider provider) {
        this.component = appModule;
        this.configProvider = provider;
    }

    /**
     * Static, so the same construction is reachable without a factory instance. The cast throws
     * ClassCastException if g.d returns another type.
     */
    public static DocumentsIDSService createRetrofit(final AppModule appModule, final RetrofitClient.RetrofitBuilder retrofitBuilder) {
        return (DocumentsIDSService) androidx.appcompat.widget.g.d(appModule, retrofitBuilder, "retrofit", DocumentsIDSService.class, "create(...)");
    }

    @Override
    public final Object get() {
        return createRetrofit(this.component, this.configProvider.get());
    }
}
