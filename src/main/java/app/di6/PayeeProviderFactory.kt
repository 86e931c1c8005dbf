package app.di6

import app.talretro.RenvoVexProvider

class PayeeProviderFactory(
    val module: AppModule,
    val provider: fc.a_2<RenvoVexProvider>
) : fc.a_2<RenvoVexProvider> {

    /**
     * Delegates each call to the wrapped provider with no caching here.
     */
    override fun get(): RenvoVexProvider {
        return provider.get()
    }
}
