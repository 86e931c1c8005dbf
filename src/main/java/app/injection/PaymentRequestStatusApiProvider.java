package app.injection;

import app.paymentrequests.PaymentRequestStatusApi;

public final class PaymentRequestStatusApiProvider implements javax.inject.Provider {
    public final AppModule module;

    public final javax.inject.Provider<retrofit2.Retrofit.Builder> provider;

    /**
     * OkHttpClientBuilderFactory is stored in an javax.inject.Provider field, so it must implement javax.inject.Provider of the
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
