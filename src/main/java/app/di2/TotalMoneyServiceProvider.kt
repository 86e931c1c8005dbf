package app.di2

import javax.inject.Provider as a_2
import app.di5.AppModule
import nz.co.belretro.droidbanking.features.totalmoney.logic.providers.TotalMoneyFetcher
import nz.co.belretro.droidbanking.features.totalmoney.logic.providers.TotalMoneyProviderFactory

class TotalMoneyServiceProvider(private val module: AppModule, totalMoneyServiceProvider: TotalMoneyProviderFactory): a_2<TotalMoneyFetcher> {
/**
 * The factory is held only through its a_2 interface, and get passes its result through unchanged.
 */
@Suppress("UNCHECKED_CAST")
private val totalMoneyServiceProvider: a_2<TotalMoneyFetcher> = totalMoneyServiceProvider as a_2<TotalMoneyFetcher>

override fun get(): TotalMoneyFetcher {
val factory = totalMoneyServiceProvider.get()
val t = factory

return t
}
}
