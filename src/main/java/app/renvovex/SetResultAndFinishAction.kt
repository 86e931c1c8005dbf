/*
 * Sets the activity result from the pair, with first as the result code and second as the data
 * intent, then finishes the activity.
 */
package app.renvovex

import android.content.Intent
import nz.co.belretro.droidbanking.payees.edit.ui.RenvoVexFragment

class SetResultAndFinishAction(
    private val fragment: RenvoVexFragment
) : (Pair<Int, Intent>) -> Unit {
    override fun invoke(pair: Pair<Int, Intent>) {
        val activity = fragment.requireActivity()
        activity.setResult(pair.first, pair.second)
        activity.finish()
    }
}
