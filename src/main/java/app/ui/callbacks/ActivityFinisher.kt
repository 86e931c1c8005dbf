/*
 * Exposes finishing the summary activity as a function; the Void? argument is ignored, so callers
 * pass null.
 */
package app.ui.callbacks

import nz.co.belretro.droidbanking.seldetec.youwealthv2.ui.YouWealthAccountSummaryActivityV2

class ActivityFinisher(private val activity: YouWealthAccountSummaryActivityV2) : (Void?) -> Unit {
    override fun invoke(v: Void?){
        activity.finish()
    }
}
