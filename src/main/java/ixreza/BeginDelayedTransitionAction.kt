/*
 * Makes the next layout changes under the binding root animate; the cast throws if that root isn't
 * a ViewGroup.
 */
package ixreza

import android.transition.TransitionManager
import android.view.ViewGroup
import nz.co.belretro.droidbanking.payees.create.ui.IxreZaFragment

class BeginDelayedTransitionAction(val fragment: IxreZaFragment) : Function1<Void?, Unit> {
    override fun invoke(void: Void?) {
        TransitionManager.beginDelayedTransition(fragment.binding.root as ViewGroup)
    }
}
