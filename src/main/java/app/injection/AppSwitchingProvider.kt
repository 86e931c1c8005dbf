/*
 * Supplies one of three objects, chosen by switchId when get runs: 0 returns the
 * DroidBankingApp.instance singleton, 1 a new SessionCookieProvider, and any other id a new
 * SecureRandomSource.
 */
package app.injection

import app.crypto.SecureRandomSource
import javax.inject.Provider
import nz.co.belretro.droidbanking.DroidBankingApp
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.SessionCookieProvider

class AppSwitchingProvider<T>(
    private val module: StableMarker,
    private val switchId: Int
) : Provider<T> {
    override fun get(): T {
        return when (switchId) {
            0 -> {
                val droidBankingApp: DroidBankingApp = DroidBankingApp.instance
                droidBankingApp
            }
            1 -> {
                val sessionCookieProvider = SessionCookieProvider()
                sessionCookieProvider
            }
            else -> {
                val secureRandomSource = SecureRandomSource()
                secureRandomSource
            }
        } as T
    }
}
