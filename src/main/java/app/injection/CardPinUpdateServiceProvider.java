/*
 * Supplies a CardPinUpdateService from a builder obtained through an AuthenticatedRetrofitFactory.
 */
package app.injection;

import cardpin.CardPinUpdateService;

public final class CardPinUpdateServiceProvider implements javax.inject.Provider {
    public final AppModule module;
    public final javax.inject.Provider<retrofit2.Retrofit.Builder> provider;

    /**
     * Storing the factory in a Provider<Retrofit.Builder> field requires
     * AuthenticatedRetrofitFactory to be a Provider of that builder type.
     */
    public CardPinUpdateServiceProvider(AppModule module, AuthenticatedRetrofitFactory provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return androidx.appcompat.widget.g.d(module, provider.get(), "mibRetrofit", CardPinUpdateService.class,
                "create(...)");
    }
}
