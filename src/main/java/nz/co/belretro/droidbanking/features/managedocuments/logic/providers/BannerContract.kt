package nz.co.belretro.droidbanking.features.managedocuments.logic.providers

import android.content.Intent
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGCellDismissibleNotificationModel

/**
 * The "turn off paper statements" banner that screens show at a location: the listener receives
 * the banner cell to show, or is told to dismiss it; intent opens manage documents.
 */
interface BannerContract {
    val intent: Intent

    fun setListener(delegate: BannerListener)

    fun showBanner(location: BannerLocation)

    fun showDismissed()

    fun hideBanner()

    fun disconnect()

    interface BannerListener {
        fun onShow(model: SGCellDismissibleNotificationModel)

        fun onDismiss()
    }
}
