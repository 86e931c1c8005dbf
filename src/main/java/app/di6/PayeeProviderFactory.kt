/*
 * Forwards each get() to the injected RenvoVexProvider provider and returns its result unchanged.
 */
package app.di6

import app.talretro.RenvoVexProvider

class PayeeProviderFactory(
    val module: AppModule,
    val provider: javax.inject.Provider<RenvoVexProvider>
) : javax.inject.Provider<RenvoVexProvider> {

    override fun get(): RenvoVexProvider {
        return provider.get()
    }
}
