/*
 * Plays the confirmation fragment's status panel animation with the given listener, which is
 * asserted non-null, so null throws.
 */
package bottomsheet

import android.animation.Animator
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheetFragment

class AddStatusListenerCallback(val fragment: SGConfirmationBottomSheetFragment) : Function1<Animator.AnimatorListener?, Unit> {
    override fun invoke(animatorListener: Animator.AnimatorListener?) {
        fragment.binding.statusPanel.playAnimation(animatorListener!!)
    }
}
