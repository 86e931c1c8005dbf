/*
 * Makes the activity's summary content visible as soon as an animation starts, so a fade-in can be
 * seen from its first frame.
 */
package nz.co.belretro.droidbanking.features.accounts.summary.ui

import android.view.View
import android.view.animation.Animation
import app.banking.ui.AnimationListenerAdapter

class AnimationStartListener(private val activity: PersonalAccountSummaryTabbedActivity): AnimationListenerAdapter() {

    override fun onAnimationStart(animation: Animation) {
        activity.binding.AccountSummaryContent.visibility = View.VISIBLE
    }
}
