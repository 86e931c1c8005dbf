package bottomsheet

import android.animation.Animator
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheetFragment
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel

/**
 * Callback for showing the error state in the status panel.
 *
 * @property fragment The fragment whose status panel is updated
 */
class ErrorStatusCallback(val fragment: SGConfirmationBottomSheetFragment) : Function1<Animator.AnimatorListener?, Unit> {

    override fun invoke(animatorListener: Animator.AnimatorListener?) {
        // The listener must not be null: null throws NullPointerException before the error status
        // is shown.
        fragment.binding.statusPanel.showStatus(animatorListener!!, SGStatusPanel.Status.ERROR)
    }
}
