/*
 * Starts a delayed transition on the fragment's container, so the next layout changes there are
 * animated; the argument is ignored.
 */
package app.renvovex

import android.transition.TransitionManager
import nz.co.belretro.droidbanking.payees.edit.ui.RenvoVexFragment

class BeginDelayedTransitionAction(
    private val fragment: RenvoVexFragment
) : (Void?) -> Unit {
    override fun invoke(void: Void?) {
        TransitionManager.beginDelayedTransition(fragment.container)
    }
}
