/*
 * Supplies DecimalFormatter instances by passing each get() call to
 * ProviderFactory.Holder.INSTANCE, which is stored when the factory is built.
 */
package app.di5

import javax.inject.Provider
import nz.co.belretro.droidbanking.util.DecimalFormatter
import nz.co.belretro.droidbanking.util.ProviderFactory

class DecimalFormatProviderFactory(val module: AppModule) : Provider<DecimalFormatter> {
    val provider: Provider<DecimalFormatter> = ProviderFactory.Holder.INSTANCE

    override fun get(): DecimalFormatter {
        return provider.get()
    }
}
