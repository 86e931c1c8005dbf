package app.injection;

import app.paymentrequests.PaymentConsentApi;

public final class PaymentConsentApiProvider implements javax.inject.Provider {
    public final AppModule module;
    public final javax.inject.Provider<retrofit2.Retrofit.Builder> provider;

    public PaymentConsentApiProvider(AppModule module, OkHttpClientBuilderFactory provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Declared to return Object because javax.inject.Provider is implemented without a type argument, so
        // callers must cast the result.
        return androidx.appcompat.widget.g.d(module, provider.get(), "retrofitBuilder", PaymentConsentApi.class,
                "create(...)");
    }
}
