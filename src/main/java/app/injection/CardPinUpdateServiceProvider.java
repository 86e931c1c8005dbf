package app.injection;

import cardpin.CardPinUpdateService;

public final class CardPinUpdateServiceProvider implements fc.a_2 {
    public final AppModule module;
    public final fc.a_2<l50.a0_2.b_2> provider;

    public CardPinUpdateServiceProvider(AppModule module, AuthenticatedRetrofitFactory provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // The builder comes from the injected factory each time. The "mibRetrofit" string is only
        // a label passed alongside it.
        return androidx.appcompat.widget.g.d(module, provider.get(), "mibRetrofit", CardPinUpdateService.class,
                "create(...)");
    }
}
