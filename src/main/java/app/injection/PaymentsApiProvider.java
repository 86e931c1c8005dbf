/*
 * Supplies a PaymentsApi from a builder that an AuthenticatedRetrofitFactory provides, passed to
 * the helper under the label "retrofit".
 */
package app.injection;

import app.payments.delete.PaymentsApi;

public final class PaymentsApiProvider implements javax.inject.Provider {
    public final AppModule module;

    public final javax.inject.Provider<retrofit2.Retrofit.Builder> provider;

    public PaymentsApiProvider(AppModule module, AuthenticatedRetrofitFactory provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Nothing is stored between calls; each get() repeats the builder request and the helper
        // call.
        return androidx.appcompat.widget.g.d(module, provider.get(), "retrofit", PaymentsApi.class, "create(...)");
    }
}
