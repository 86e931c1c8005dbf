/*
 * Callback that sets the given code as the activity result and finishes; a null code throws first.
 */
package assessment.views

import nz.co.belretro.droidbanking.accountshomeloans.lumpsum.ui.LumpSumActivity

internal class FinishWithResultHandler(
    private val activity: LumpSumActivity
) : Function1<Int?, Unit> {

    override fun invoke(result: Int?) {
        activity.setResult(result!!)
        activity.finish()
    }
}
