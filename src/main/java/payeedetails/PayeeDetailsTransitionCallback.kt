/*
 * Runs the payee details enter animation during a shared-element transition. prepareEntering
 * zeroes the alpha of the body, image mask, header and toolbar, then fades the body in.
 * fadeHeaders later fades the three header parts in, and hideContainer makes the body invisible
 * while it keeps its layout space. Each fade inflates a fresh animator from an animator resource
 * and targets one view.
 */
package payeedetails

import android.animation.AnimatorInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.AnimatorRes
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.payees.details.ui.PayeeDetailsFragment
import styleguide.transition.SharedElementTransitionListener

class PayeeDetailsTransitionCallback(val fragment: PayeeDetailsFragment) : SharedElementTransitionListener {

    /**
     * Read from the fragment's binding at construction, so the binding must exist when this
     * callback is created.
     */
    val contentContainer: LinearLayout =
        fragment.payeeDetailsFragmentBinding.PayeeDetailsMainContentContainer

    override fun onSharedElementStart() {
    }

    override fun prepareEntering() {
        // Alpha goes to 0 first so the views do not show at full opacity before their fade
        // animators take over.
        contentContainer.alpha = 0f
        fragment.apply {
            // Throws if imageMask or headerView is still null.
            imageMask!!.alpha = 0f
            headerView!!.alpha = 0f
            toolbar.alpha = 0f
        }
        startFadeAnimation(R.animator.account_summary_activity_transition_body_fade_in,
                contentContainer)
    }

    override fun hideContainer() {
        contentContainer.visibility = View.INVISIBLE
    }

    override fun fadeHeaders() {
        fragment.apply {
            startFadeAnimation(R.animator.account_summary_activity_transition_header_fade_in,
                    imageMask)
            startFadeAnimation(R.animator.account_summary_activity_transition_header_fade_in,
                    headerView)
            startFadeAnimation(R.animator.account_summary_activity_transition_header_fade_in,
                    toolbar)
        }
    }

    /**
     * A null view leaves the animator with no target.
     */
    fun startFadeAnimation(@AnimatorRes animatorRes: Int, view: View?) {
        val animator = AnimatorInflater.loadAnimator(fragment.context, animatorRes)
        animator.setTarget(view)
        animator.start()
    }
}
