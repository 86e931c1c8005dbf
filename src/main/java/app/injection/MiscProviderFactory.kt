/*
 * Serves ten bindings from one class through providerIndex and keeps two shapes of state. The
 * module constructor stores the module in moduleOrProvider. The two-provider constructor stores
 * the preference store provider there and fixes the index at 9. Indexes 0 to 8 cast or wrap the
 * value of provider, and the last branch assembles a new LoggerLabels from both providers.
 */
package app.injection

import app.clock2.ClockProvider
import app.config.ConfigurationAdapter
import app.logging5.EventLoggerProvider
import javax.inject.Provider as a_2
import app.images.PersonalAppImagesProvider
import injection.NoOpAction
import logging.LoggerLabels
import app.media.CellImageProvider
import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.AndroidPayProvider
import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.PushProvisioningProvider
import app.wellabex.WellaBexFeeProvider
import app.prefs.PreferenceStore
import settings.SettingsSource
import time.LatestTimeProvider

/**
 * Typed Any because it holds either an AppModule or a provider, depending on which public
 * constructor ran.
 */
public class MiscProviderFactory private constructor(
    @JvmField public val moduleOrProvider: Any,
    @JvmField public val provider: a_2<*>,
    @JvmField public val providerIndex: Int
) : a_2<kotlin.Any> {
  public constructor(module: AppModule, provider: a_2<*>, providerIndex: Int) :
      this(module as Any, provider, providerIndex)

  public override fun get(): kotlin.Any = when(providerIndex) {
      0 -> provider.get() as NoOpAction
      1 -> provider.get() as EventLoggerProvider
      2 -> provider.get() as CellImageProvider
      3 -> provider.get() as WellaBexFeeProvider
      4 -> provider.get() as PersonalAppImagesProvider
      5 -> provider.get() as PushProvisioningProvider
      6 -> provider.get() as AndroidPayProvider
      // Creates a new LatestTimeProvider on every call, around whatever SettingsSource the
      // provider returns then.
      7 -> LatestTimeProvider(provider.get() as SettingsSource)
      8 -> provider.get() as ConfigurationAdapter
      else -> {
          // This branch needs moduleOrProvider to be a provider. Example:
          // MiscProviderFactory(clockP, prefsP) stores prefsP as moduleOrProvider, clockP as
          // provider and 9 as the index, so the clock comes from clockP and the store from prefsP.
          // The nullable casts let a null clock or store through as null fields instead of
          // failing.
          val clockProvider = provider.get() as ClockProvider?
          val preferenceStore = (moduleOrProvider as a_2<*>).get() as PreferenceStore?
          val labels = LoggerLabels()
          labels.clockProvider = clockProvider
          // The same store backs both preference fields.
          labels.preferenceStore = preferenceStore
          labels.preferenceSource = preferenceStore
          labels
      }
    }

  // Builds logger labels from a clock provider and a preference store provider.
  public constructor(clockProvider: a_2<*>, preferenceStoreProvider: a_2<*>) :
      this(preferenceStoreProvider, clockProvider, 9)
}
