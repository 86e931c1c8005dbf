package app.injection;

import app.paymentrequests.PaymentRequestStatusApi;

public final class PaymentRequestStatusApiProvider implements fc.a_2 {
    public final AppModule module;

    public final fc.a_2<l50.a0_2.b_2> provider;

    /**
     * OkHttpClientBuilderFactory is stored in an fc.a_2 field, so it must implement fc.a_2 of the
     * builder type.
     */
    public PaymentRequestStatusApiProvider(AppModule module, OkHttpClientBuilderFactory provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return androidx.appcompat.widget.g.d(module, provider.get(), "retrofitBuilder", PaymentRequestStatusApi.class,
                "create(...)");
    }
}
