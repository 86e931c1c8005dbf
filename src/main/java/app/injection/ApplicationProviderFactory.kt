/*
 * Hands out eleven application-wide dependencies through one class: get() asks the wrapped
 * provider once and casts its value to the type chosen by providerIndex. Two branches build a new
 * object around an ApplicationContextProvider instead of passing the value through, so those
 * results are fresh on every call. The other branches return whatever the wrapped provider
 * supplies.
 */
package app.injection

import app.provider.AnalyticsCrashlyticsBridge
import android.content.Context
import app.context.ContextProvider as ApplicationContextProvider
import app.providers.factory.DarkThemeManager
import javax.inject.Provider
import app.auth.fingerprint.FingerprintAuthenticator
import injection.ContextAvailability
import app.intent.AddressableIntentProvider
import support.IntercomManager
import logging.LoggerLabels
import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.AccountBalancesProviderImpl
import app.permissions.PermissionRequestHandler
import app.flags2.LaunchDarklyFeatureFlags
import app.statements.providers.AccountStatementsRepository

public class ApplicationProviderFactory(
    @JvmField public val module: AppModule,
    @JvmField public val provider: Provider<*>,
    @JvmField public val providerIndex: Int
) : Provider<kotlin.Any> {
  /**
   * Any index above 9 or below 0 builds a new PermissionRequestHandler, so the wrapped provider
   * must then yield an ApplicationContextProvider, or the cast fails.
   */
  public override fun get(): kotlin.Any = when(providerIndex) {
      0 -> provider.get() as AccountBalancesProviderImpl
      1 -> provider.get() as AnalyticsCrashlyticsBridge
      2 -> provider.get() as FingerprintAuthenticator
      // The context is read at this call, so each ContextAvailability is built from the context
      // that the provider reports right now.
      3 -> {
          val applicationProvider = provider.get() as ApplicationContextProvider
          val context: Context = applicationProvider.getContext()
          ContextAvailability(context)
      }
      4 -> provider.get() as DarkThemeManager
      5 -> provider.get() as AddressableIntentProvider
      6 -> provider.get() as IntercomManager
      7 -> provider.get() as LoggerLabels
      8 -> provider.get() as LaunchDarklyFeatureFlags
      9 -> provider.get() as AccountStatementsRepository
      else -> PermissionRequestHandler(provider.get() as ApplicationContextProvider)
    }
}
