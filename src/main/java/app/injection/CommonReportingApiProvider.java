/*
 * Supplies the CommonReportingApi, drawing its Retrofit builder from an OkHttpClientBuilderFactory
 * each time get() is called.
 */
package app.injection;

import app.reporting.CommonReportingApi;

public final class CommonReportingApiProvider implements javax.inject.Provider {
    public final AppModule module;
    public final javax.inject.Provider<retrofit2.Retrofit.Builder> provider;

    public CommonReportingApiProvider(AppModule module, OkHttpClientBuilderFactory provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // The result is typed Object because Provider is implemented without a type argument, so
        // callers must cast it to CommonReportingApi.
        return androidx.appcompat.widget.g.d(module, provider.get(), "mibRetrofit", CommonReportingApi.class,
                "create(...)");
    }
}
