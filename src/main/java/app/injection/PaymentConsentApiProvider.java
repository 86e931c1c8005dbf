package app.injection;

import app.paymentrequests.PaymentConsentApi;

public final class PaymentConsentApiProvider implements fc.a_2 {
    public final AppModule module;
    public final fc.a_2<l50.a0_2.b_2> provider;

    public PaymentConsentApiProvider(AppModule module, OkHttpClientBuilderFactory provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Declared to return Object because fc.a_2 is implemented without a type argument, so
        // callers must cast the result.
        return androidx.appcompat.widget.g.d(module, provider.get(), "retrofitBuilder", PaymentConsentApi.class,
                "create(...)");
    }
}
