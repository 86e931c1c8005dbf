package app.brametec

import android.app.Application
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import nz.co.belretro.droidbanking.features.brametec.ui.BrameTecWarmupActivity

/**
 * Opens web pages in a browser's custom tab: finds a browser that supports custom tabs, builds
 * the intent, and binds (connect) or unbinds (disconnect) the warm-up activity to its service.
 */
interface BrameTecProvider {
    fun buildCustomTabsIntent(context: Application, packageName: String?, uri: Uri): CustomTabsIntent

    /** The package of a browser supporting custom tabs, or null when there is none. */
    fun findCustomTabsPackage(): String?

    fun disconnect(activity: BrameTecWarmupActivity)

    fun connect(activity: BrameTecWarmupActivity, url: Uri)
}
