/*
 * Callback that ignores its event, whose argument carries no data, and hands the activity to
 * ActivityUtils.hideKeyboard.
 */
package lumpsum.ui

import app.media.ActivityUtils
import nz.co.belretro.droidbanking.telsara.lumpsum.ui.LumpsumActivity

class ActivityRefresher(
    private val activity: LumpsumActivity
) : (Void?) -> Unit {

    override operator fun invoke(event: Void?) {
        ActivityUtils.hideKeyboard(activity)
    }
}
