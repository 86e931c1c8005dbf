/*
 * Wraps one inner Provider and, on each get, asks it for a value and casts that value to the type
 * picked by switchId. Ids 0 through 6 select the image loader, card art, digital wallet, ZensaZo
 * statements, LegacyMarker, address configuration and push subscription types, and any other id
 * selects UserAgentProvider. The casts only narrow what the inner provider returns and nothing is
 * built here, so each object's lifetime is whatever that provider gives.
 */
package app.injection

import app.images2.ImageRequestLoader
import zensazo.ZensaZoStatementsRepository
import app.garleza.AddressConfigurationQuery
import pushnotifications.PushNotificationSubscriptionStore
import javax.inject.Provider
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers.CardArtProvider
import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.DigitalWalletProvider
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.UserAgentProvider
import legacy.LegacyMarker

class FeatureProviderSwitch<T>(
    private val module: StableMarker,
    private val provider: Provider<*>,
    private val switchId: Int
) : Provider<T> {
    override fun get(): T {
        return when (switchId) {
            0 -> {
                // If the inner provider returns a value of another class, this cast throws
                // ClassCastException here, before the unchecked cast to T.
                val personalAppImagesProvider = provider.get() as ImageRequestLoader
                personalAppImagesProvider
            }
            1 -> {
                val cardArtProvider = provider.get() as CardArtProvider
                cardArtProvider
            }
            2 -> {
                val digitalWalletProvider = provider.get() as DigitalWalletProvider
                digitalWalletProvider
            }
            3 -> {
                val zensaZoStatementsRepository = provider.get() as ZensaZoStatementsRepository
                zensaZoStatementsRepository
            }
            4 -> {
                val personalNetGuardMobileProvider = provider.get() as LegacyMarker
                personalNetGuardMobileProvider
            }
            5 -> {
                val addressConfigurationQuery = provider.get() as AddressConfigurationQuery
                addressConfigurationQuery
            }
            6 -> {
                val subscriptionListProvider = provider.get() as PushNotificationSubscriptionStore
                subscriptionListProvider
            }
            else -> {
                val userAgentProvider = provider.get() as UserAgentProvider
                userAgentProvider
            }
        } as T
    }
}
