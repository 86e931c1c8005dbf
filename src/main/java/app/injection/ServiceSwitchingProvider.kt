/*
 * Returns an object chosen by switchId from one inner provider on each get. Ids 0 and 5 treat the
 * provider's value as a Context and build a new KeyboardSettingsImpl or DisplayInfo around it. Ids
 * 1 to 4 and 6 cast the value to the connections, device info, screen tracker, Play Integrity or
 * statement-details factory types. Any other id casts it to SecondFactorAuthenticationProvider.
 */
package app.injection

import android.content.Context
import app.analytics.FirebaseScreenTracker
import app.device.DeviceInfoProvider
import app.display.DisplayInfo
import app.integrity.PlayIntegrityClient
import app.keyboard.KeyboardSettingsImpl
import app.android.StatementDetailsModelFactory
import app.secondfactor.SecondFactorAuthenticationProvider
import javax.inject.Provider
import nz.co.belretro.droidbanking.features.connections.logic.providers.ConnectionsRepository

class ServiceSwitchingProvider<T>(
        private val module: StableMarker,
        private val provider: Provider<*>,
        private val switchId: Int
) : Provider<T> {
    override fun get(): T {
        return when (switchId) {
            0 -> {
                // A new KeyboardSettingsImpl is created on every call, even if the Context is
                // shared.
                val context = provider.get() as Context
                KeyboardSettingsImpl(context)
            }
            1 -> {
                val connectionsRepository = provider.get() as ConnectionsRepository
                connectionsRepository
            }
            2 -> {
                val deviceInfoProvider = provider.get() as DeviceInfoProvider
                deviceInfoProvider
            }
            3 -> {
                val firebaseAnalyticsProvider = provider.get() as FirebaseScreenTracker
                firebaseAnalyticsProvider
            }
            4 -> {
                val playIntegrityProvider = provider.get() as PlayIntegrityClient
                playIntegrityProvider
            }
            5 -> {
                // As with id 0, a new DisplayInfo is made on every call.
                val context = provider.get() as Context
                DisplayInfo(context)
            }
            6 -> {
                val statementDetailsModelFactory = provider.get() as StatementDetailsModelFactory
                statementDetailsModelFactory
            }
            else -> {
                val secondFactorAuthenticationProvider = provider.get() as SecondFactorAuthenticationProvider
                secondFactorAuthenticationProvider
            }
        } as T
    }
}
