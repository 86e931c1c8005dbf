package app.di

import org.koin.core.KoinApplication

/**
 * Holds the SDK's own Koin application, apart from any global Koin context of the host app; set once
 * MelteVex.init has started it.
 */
object KoinHolder {
    var koinApplication: KoinApplication? = null
}
