/*
 * Callback that ignores its dismissDialog flag, sets result code 900 on the change-fund activity
 * and finishes it.
 */
package zensazo.changefund.listeners

import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.ui.ChangeFundZensaZoActivity

class FinishWithCustomResult constructor(
    private val activity: ChangeFundZensaZoActivity
) : (Boolean) -> Unit {

    override fun invoke(dismissDialog: Boolean) {
        activity.setResult(900)
        activity.finish()
    }
}
