package app.injection;

import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.FlexiDebitUpgradeApi;

public final class DigitalWalletMibRetrofitProvider implements fc.a_2 {

    public final AppModule module;

    public final fc.a_2<l50.a0_2.b_2> provider;

    public DigitalWalletMibRetrofitProvider(AppModule module, OkHttpClientBuilderFactory provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Despite the class name, the result type is FlexiDebitUpgradeApi, fixed by the class
        // argument. The builder is fetched anew on each call.
        return androidx.appcompat.widget.g.d(module, provider.get(), "mibRetrofit", FlexiDebitUpgradeApi.class,
                "create(...)");
    }
}
