package app.injection;

import app.reporting.CommonReportingApi;

public final class CommonReportingApiProvider implements fc.a_2 {
    public final AppModule module;
    public final fc.a_2<l50.a0_2.b_2> provider;

    public CommonReportingApiProvider(AppModule module, OkHttpClientBuilderFactory provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // The injected factory decides which builder is used. "mibRetrofit" is just the label
        // handed over with it.
        return androidx.appcompat.widget.g.d(module, provider.get(), "mibRetrofit", CommonReportingApi.class,
                "create(...)");
    }
}
