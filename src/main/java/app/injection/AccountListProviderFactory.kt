/*
 * Wraps one injected provider and, on each get(), returns that provider's value cast at run time
 * to the type picked by providerIndex, so one class serves seven account-list bindings. The result
 * is typed Any, so callers must cast again.
 */
package app.injection

import app.accounts.sync.AccountListFetcher
import app.download.DownloadProvider
import javax.inject.Provider
import app.launchdarkly.LaunchDarklyClientFactory
import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.FlexiDebitProvider
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.PersonalNetworkRequestProvider
import app.injection2.TaxCertificateSummaryProvider
import app.accounts.factory.PromptProvider

public class AccountListProviderFactory(
    @JvmField public val module: AppModule,
    @JvmField public val provider: Provider<*>,
    @JvmField public val providerIndex: Int
) : Provider<kotlin.Any> {
  /**
   * Indexes 0 to 5 map to fixed types, and any other index, negative included, takes the last
   * branch. A value of the wrong type, or null, fails the cast instead of being returned.
   */
  public override fun get(): kotlin.Any = when(providerIndex) {
      0 -> provider.get() as AccountListFetcher
      1 -> provider.get() as DownloadProvider
      2 -> provider.get() as FlexiDebitProvider
      3 -> provider.get() as LaunchDarklyClientFactory
      4 -> provider.get() as PersonalNetworkRequestProvider
      5 -> provider.get() as TaxCertificateSummaryProvider
      else -> provider.get() as PromptProvider
    }
}
