/*
 * Callback that ignores its dismissDialog flag, sets RESULT_OK on the change-fund activity and
 * finishes it, so the caller receives a success result.
 */
package zensazo.changefund.listeners

import android.app.Activity

import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.ui.ChangeFundZensaZoActivity

class FinishWithResultOk constructor(
    private val activity: ChangeFundZensaZoActivity
) : (Boolean) -> Unit {

    override fun invoke(dismissDialog: Boolean) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
