/*
 * Hides the activity's summary content when an animation ends. It uses INVISIBLE, so the content
 * keeps its space in the layout.
 */
package nz.co.belretro.droidbanking.features.accounts.summary.ui

import android.view.View
import android.view.animation.Animation
import app.banking.ui.AnimationListenerAdapter

class AnimationEndListener(private val activity: PersonalAccountSummaryTabbedActivity): AnimationListenerAdapter()  {

    override fun onAnimationEnd(animation: Animation) {
        activity.binding.AccountSummaryContent.visibility = View.INVISIBLE
    }
}
