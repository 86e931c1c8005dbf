/*
 * Opens a URL by starting an ACTION_VIEW intent from the change-fund activity, which lets the
 * system choose the handling app.
 */
package zensazo.changefund.listeners

import android.content.Intent
import android.net.Uri

import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.ui.ChangeFundZensaZoActivity

class OpenUrl constructor(
    private val activity: ChangeFundZensaZoActivity
) : (String) -> Unit {

    override fun invoke(url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
