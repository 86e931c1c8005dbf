/*
 * Clears any running animation on the activity's animation view whenever invoked, ignoring its
 * Void argument.
 */
package fenleto.ui

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity

class FenleToClearHandler(val activity: PersonalFenleToActivity) : Function1<Void?, Unit> {
    override fun invoke(p1: Void?) {
        activity.binding.animation.clearAnimation()
    }
}
