package app.injection;

import app.alerts.CustomerAlertsApi;

public final class CustomerAlertsApiProvider implements fc.a_2 {

    public final AppModule module;

    public final fc.a_2<l50.a0_2.b_2> provider;

    public CustomerAlertsApiProvider(AppModule module, OkHttpClientBuilderFactory provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Each get() repeats provider.get(), so whether these calls share one builder depends
        // entirely on the injected factory.
        return androidx.appcompat.widget.g.d(module, provider.get(), "retrofitBuilder", CustomerAlertsApi.class,
                "create(...)");
    }
}
