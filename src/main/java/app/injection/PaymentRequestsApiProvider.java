/*
 * Supplies a PaymentRequestsApi using a builder from an OkHttpClientBuilderFactory.
 */
package app.injection;

import app.paymentrequests.PaymentRequestsApi;

public final class PaymentRequestsApiProvider implements javax.inject.Provider {
    public final AppModule module;
    public final javax.inject.Provider<retrofit2.Retrofit.Builder> provider;

    public PaymentRequestsApiProvider(AppModule module, OkHttpClientBuilderFactory provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Callers get an Object back, because Provider is raw here, and must cast it to
        // PaymentRequestsApi themselves.
        return androidx.appcompat.widget.g.d(module, provider.get(), "retrofitBuilder", PaymentRequestsApi.class,
                "create(...)");
    }
}
