/*
 * Ends the offers activity with a result: it sets the pair's result code and optional data Intent,
 * then finishes. setResult has to come before finish for the caller to receive that result.
 */
package app.applynow.binding

import android.content.Intent
import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowOffersActivity

class ApplyNowOffersResultHandler(private val activity: ApplyNowOffersActivity) : (Pair<Int, Intent?>) -> Unit {
    override fun invoke(resultArgs: Pair<Int, Intent?>) {
        val (resultCode, data) = resultArgs
        activity.setResult(resultCode, data)
        activity.finish()
    }
}
