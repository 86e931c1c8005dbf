package app.di2

import javax.inject.Provider as a_2
import app.di5.AppModule
import nz.co.belretro.droidbanking.util.DecimalFormatter
import nz.co.belretro.droidbanking.util.ProviderFactory

class DecimalFormatProviderFactory(private val module: AppModule): a_2<DecimalFormatter> {
// Shared singleton factory instance
@Suppress("UNCHECKED_CAST")
private val decimalFormatProvider: a_2<DecimalFormatter> = ProviderFactory.Holder.INSTANCE as a_2<DecimalFormatter>

/**
 * Hands each call to the shared INSTANCE provider and returns its result unchanged.
 */
override fun get(): DecimalFormatter {
val t = decimalFormatProvider.get()

return t
}
}
