/*
 * Ends the celebration activity, first setting the given result code so the calling activity
 * receives it.
 */
package lumpsum.ui

import nz.co.belretro.droidbanking.telsara.lumpsum.ui.MaturityCelebrationActivity

class MaturityCelebrationFinisher(private val activity: MaturityCelebrationActivity) : (Int) -> Unit {
    override fun invoke(result: Int) {
        activity.setResult(result)
        activity.finish()
    }
}
