/*
 * Callback that starts an activity for a result from an intent paired with its request code.
 */
package lumpsum.ui

import android.content.Intent
import nz.co.belretro.droidbanking.telsara.lumpsum.ui.LumpsumActivity

class StartActivityForResultHandler(
    private val activity: LumpsumActivity
) : (Pair<Intent, Number>) -> Unit {

    /**
     * The code arrives as a Number and is narrowed with toInt, so a Double 3.9 becomes request
     * code 3.
     */
    override fun invoke(intentAndRequestCode: Pair<Intent, Number>) =
        activity.startActivityForResult(
            intentAndRequestCode.first, intentAndRequestCode.second.toInt()
        )
}
