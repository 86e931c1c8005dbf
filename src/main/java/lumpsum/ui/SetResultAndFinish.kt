/*
 * Callback that reports the given Int as the activity's result code and then finishes the
 * activity, setting the result first.
 */
package lumpsum.ui

import nz.co.belretro.droidbanking.telsara.lumpsum.ui.LumpsumActivity

class SetResultAndFinish(
    private val activity: LumpsumActivity
) : (Int) -> Unit {

    override operator fun invoke(resultLumpsum: Int) {
        activity.setResult(resultLumpsum)
        activity.finish()
    }
}
