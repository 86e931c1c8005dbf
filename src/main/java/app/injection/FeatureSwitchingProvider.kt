/*
 * Narrows the value of one inner Provider to a type chosen by switchId on every get: 0
 * ReviewRequester, 1 CardControlsProvider, 2 DocumentOptionsRepository, 3 RemoteConfigProvider, 4
 * NetguardTokenStore, 5 PreferencesProvider, and any other id DimensionConverter. The inner
 * provider decides whether each call yields a new or a shared object.
 */
package app.injection

import app.dialogs2.ReviewRequester
import app.documents.options.DocumentOptionsRepository
import app.preferences.PreferencesProvider
import app.remoteconfig.RemoteConfigProvider
import app.melvavo.NetguardTokenStore
import javax.inject.Provider
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers.CardControlsProvider
import nz.co.belretro.droidbanking.util.DimensionConverter

class FeatureSwitchingProvider<T>(
    private val module: StableMarker,
    private val provider: Provider<*>,
    private val switchId: Int
) : Provider<T> {
    override fun get(): T {
        return when (switchId) {
            0 -> {
                // If the inner provider and switchId disagree, the cast fails with
                // ClassCastException on this call.
                val appReviewsProvider = provider.get() as ReviewRequester
                appReviewsProvider
            }
            1 -> {
                val cardControlsProvider = provider.get() as CardControlsProvider
                cardControlsProvider
            }
            2 -> {
                val documentOptionsProvider = provider.get() as DocumentOptionsRepository
                documentOptionsProvider
            }
            3 -> {
                val firebaseRemoteConfigProvider = provider.get() as RemoteConfigProvider
                firebaseRemoteConfigProvider
            }
            4 -> {
                val netGuardProvider = provider.get() as NetguardTokenStore
                netGuardProvider
            }
            5 -> {
                val preferencesProvider = provider.get() as PreferencesProvider
                preferencesProvider
            }
            else -> {
                val valueProvider = provider.get() as DimensionConverter
                valueProvider
            }
        } as T
    }
}
