/*
 * Hands out DecimalFormatter objects by forwarding every get call to the provider in
 * ProviderFactory.Holder.INSTANCE, which is cast without a check and read once per instance of
 * this class.
 */
package app.di2

import javax.inject.Provider
import app.di5.AppModule
import nz.co.belretro.droidbanking.util.DecimalFormatter
import nz.co.belretro.droidbanking.util.ProviderFactory

class DecimalFormatProviderFactory(private val module: AppModule): Provider<DecimalFormatter> {
// Shared singleton factory instance
@Suppress("UNCHECKED_CAST")
private val decimalFormatProvider: Provider<DecimalFormatter> = ProviderFactory.Holder.INSTANCE as Provider<DecimalFormatter>

override fun get(): DecimalFormatter {
return decimalFormatProvider.get()
}
}
