/*
 * Supplies a FlexiDebitUpgradeApi for the digital-wallet feature from a builder that an
 * OkHttpClientBuilderFactory provides.
 */
package app.injection;

import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.FlexiDebitUpgradeApi;

public final class DigitalWalletMibRetrofitProvider implements javax.inject.Provider {

    public final AppModule module;

    public final javax.inject.Provider<retrofit2.Retrofit.Builder> provider;

    /**
     * Both fields are public and final, so they are fixed once construction ends yet readable by
     * any code.
     */
    public DigitalWalletMibRetrofitProvider(AppModule module, OkHttpClientBuilderFactory provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return androidx.appcompat.widget.g.d(module, provider.get(), "mibRetrofit", FlexiDebitUpgradeApi.class,
                "create(...)");
    }
}
