package app.injection;

import app.paymentrequests.PaymentRequestsApi;

public final class PaymentRequestsApiProvider implements fc.a_2 {
    public final AppModule module;
    public final fc.a_2<l50.a0_2.b_2> provider;

    public PaymentRequestsApiProvider(AppModule module, OkHttpClientBuilderFactory provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Every get() fetches the builder again from OkHttpClientBuilderFactory, so any caching
        // happens there, not in this class.
        return androidx.appcompat.widget.g.d(module, provider.get(), "retrofitBuilder", PaymentRequestsApi.class,
                "create(...)");
    }
}
