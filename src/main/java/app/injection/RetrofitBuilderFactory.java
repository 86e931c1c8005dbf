/*
 * Supplies a LogEventsApi. get takes a builder from the stored provider and passes it, with the
 * module, the label "retrofitBuilder" and the LogEventsApi class, to g.d, then casts the result.
 */
package app.injection;

import javax.inject.Provider;
import app.http.RetrofitClient;
import app.logging5.LogEventsApi;

public final class RetrofitBuilderFactory implements Provider {
    public final AppModule component;
    public final Provider<RetrofitClient.RetrofitBuilder> configProvider;

    /**
     * Unlike the other service factories here, this one accepts any builder provider rather than
     * one concrete provider class.
     */
    public RetrofitBuilderFactory(final AppModule appModule, final Provider<RetrofitClient.RetrofitBuilder> provider) {
        this.component = appModule;
        this.configProvider = provider;
    }

    @Override
    public final Object get() {
        RetrofitClient.RetrofitBuilder retrofitBuilder = this.configProvider.get();
        return (LogEventsApi) androidx.appcompat.widget.g.d(this.component, retrofitBuilder, "retrofitBuilder", LogEventsApi.class, "create(...)");
    }
}
