/*
 * Sets the activity's animation view to the given animation resource id, which must be non-null
 * when invoked.
 */
package fenleto.ui

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity

class FenleToAnimationHandler(val activity: PersonalFenleToActivity) : Function1<Int?, Unit> {
    override fun invoke(it: Int?) {
        activity.binding.animation.setAnimation(it!!)
    }
}
