/*
 * Runs the activity's part of a shared-element transition. When content is shown, the header
 * views, toolbar and content start fully transparent. The content fades in at once, and the header
 * views fade in later when onShowHeader is called. Hiding content only makes the body invisible.
 * Each fade inflates a fresh animator from resources and starts it on one view.
 */
package nz.co.belretro.droidbanking.features.accounts.summary.ui

import android.animation.AnimatorInflater
import android.view.View
import androidx.annotation.AnimatorRes
import nz.co.belretro.droidbanking.R
import styleguide.transition.SharedElementTransitionListener

class TransitionCallbacks(private val activity: PersonalAccountSummaryTabbedActivity) : SharedElementTransitionListener {

    override fun onPrepare() {}

    /**
     * The header alphas are set to zero here, so the views stay hidden until onShowHeader fades
     * them in.
     */
    override fun onShowContent() {
        activity.binding.AccountSummaryToolbarClosedTitle.alpha = 0f
        activity.binding.AccountSummaryToolbarOpenTitle.alpha = 0f
        activity.binding.AccountSummaryHeaderAccountImageGradientView.alpha = 0f

        activity.binding.AccountSummaryToolbar.alpha = 0f

        // The alpha is set to zero before the fade starts, so the content does not flash at full
        // opacity.
        activity.binding.AccountSummaryContent.alpha = 0f
        fadeIn(R.animator.account_summary_activity_transition_body_fade_in, activity.binding.AccountSummaryContent)
    }

    override fun onHideContent() {
        // Uses INVISIBLE, so the content keeps its layout space.
        activity.binding.AccountSummaryContent.visibility = View.INVISIBLE
    }

    /**
     * All four views get the same fade animator, each from a separate instance, so they animate in
     * parallel.
     */
    override fun onShowHeader() {
        fadeIn(R.animator.account_summary_activity_transition_header_fade_in, activity.binding.AccountSummaryToolbarClosedTitle)
        fadeIn(R.animator.account_summary_activity_transition_header_fade_in, activity.binding.AccountSummaryToolbarOpenTitle)
        fadeIn(R.animator.account_summary_activity_transition_header_fade_in, activity.binding.AccountSummaryHeaderAccountImageGradientView)
        fadeIn(R.animator.account_summary_activity_transition_header_fade_in, activity.binding.AccountSummaryToolbar)
    }

    /**
     * A new animator is loaded for each call, because one animator cannot target several views at
     * once.
     */
    private fun fadeIn(@AnimatorRes resId: Int, animationTarget: View) {
        AnimatorInflater.loadAnimator(activity, resId).apply {
            setTarget(animationTarget)
            start()
        }
    }
}
