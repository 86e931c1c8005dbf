package app.di2

import javax.inject.Provider
import app.di5.AppModule
import nz.co.belretro.droidbanking.features.totalmoney.logic.providers.TotalMoneyFetcher
import nz.co.belretro.droidbanking.features.totalmoney.logic.providers.TotalMoneyProviderFactory

class TotalMoneyServiceProvider(private val module: AppModule, totalMoneyServiceProvider: TotalMoneyProviderFactory): Provider<TotalMoneyFetcher> {
/**
 * The factory is held only through its Provider interface, and get passes its result through unchanged.
 */
@Suppress("UNCHECKED_CAST")
private val totalMoneyServiceProvider: Provider<TotalMoneyFetcher> = totalMoneyServiceProvider as Provider<TotalMoneyFetcher>

override fun get(): TotalMoneyFetcher {
val factory = totalMoneyServiceProvider.get()
return factory
}
}
