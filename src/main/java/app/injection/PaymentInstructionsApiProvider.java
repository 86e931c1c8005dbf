/*
 * Supplies a PaymentInstructionsApi from a builder obtained through an
 * AuthenticatedRetrofitFactory.
 */
package app.injection;

import app.payments.api.PaymentInstructionsApi;

public final class PaymentInstructionsApiProvider implements javax.inject.Provider {
    public final AppModule module;

    public final javax.inject.Provider<retrofit2.Retrofit.Builder> provider;

    public PaymentInstructionsApiProvider(AppModule module, AuthenticatedRetrofitFactory provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // The builder is requested here on every call rather than kept in a field, so this class
        // holds no builder between calls.
        return androidx.appcompat.widget.g.d(module, provider.get(), "mibRetrofit", PaymentInstructionsApi.class,
                "create(...)");
    }
}
