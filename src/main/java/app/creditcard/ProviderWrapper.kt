/*
 * Delegates each get to the provider taken from the holder's INSTANCE; the module passed in is
 * stored but plays no part in producing the result.
 */
package app.creditcard

import app.android.AndroidFrameworkFactory
import app.android.AndroidFrameworkFactoryProvider
import javax.inject.Provider

class ProviderWrapper(@JvmField val module: CreditCardModule) : Provider<AndroidFrameworkFactory> {

    @JvmField
    val provider: Provider<AndroidFrameworkFactory> = AndroidFrameworkFactoryProvider.InstanceHolder.INSTANCE

    override fun get(): AndroidFrameworkFactory {
        // The module hands the provided factory through unchanged.
        return provider.get()
    }
}
