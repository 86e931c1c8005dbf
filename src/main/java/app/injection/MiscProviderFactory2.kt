/*
 * Returns a value chosen by providerIndex. Indices 0 to 5 cast the upstream value to a fixed type.
 * Any other index builds a new DeviceInfoProvider from an upstream Context and an
 * AnalyticsProvider. That AnalyticsProvider comes from a Provider kept in module. The secondary
 * constructor sets this up by storing the analytics provider in module, the context provider as
 * upstream, and index 6.
 */
package app.injection

import analytics.AnalyticsProvider
import android.content.Context
import crashreporting.FirebaseCrashlyticsReporter
import app.device.DeviceInfoProvider
import javax.inject.Provider
import nz.co.belretro.droidbanking.features.customerdetails.logic.providers.PrescribedInvestorRateListProvider as PrescribedInvestorRateListProviderImpl
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.AccessTokenRequestProviderImpl
import nz.co.belretro.droidbanking.util.AssetJsonLoaderImpl
import sessiontimeout.SessionTimeoutManagerImpl
import drameza.TermDepositRepositoryImpl

class MiscProviderFactory2
  constructor(
    // Holds the module, or the analytics provider when providerIndex is 6
    val module: Any,
    val upstreamProvider: Provider<*>,
    val providerIndex: Int,
  ) :
  Provider<Any> {

    // The arguments are swapped on purpose: analyticsProvider becomes module and contextProvider
    // becomes upstreamProvider, matching what the else branch of get() reads.
    constructor(contextProvider: Provider<Context>, analyticsProvider: Provider<AnalyticsProvider>) :
      this(
        analyticsProvider,
        contextProvider,
        6,
      )

    // Any index of 6 or more, even from the primary constructor, casts module to
    // Provider<AnalyticsProvider>. If module is anything else, get() throws ClassCastException.
    override fun get() =
      when (providerIndex) {
        0 -> upstreamProvider.get() as AssetJsonLoaderImpl
        1 -> upstreamProvider.get() as FirebaseCrashlyticsReporter
        2 -> upstreamProvider.get() as PrescribedInvestorRateListProviderImpl
        3 -> upstreamProvider.get() as SessionTimeoutManagerImpl
        4 -> upstreamProvider.get() as TermDepositRepositoryImpl
        5 -> upstreamProvider.get() as AccessTokenRequestProviderImpl
        else ->
          DeviceInfoProvider(
            upstreamProvider.get() as Context,
            (module as Provider<AnalyticsProvider>).get()
          )
      }
  }
