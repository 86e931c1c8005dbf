/*
 * A callback that adds a listener to the status panel's animations, so the activity finishes when
 * one of them ends.
 */
package privovo

import nz.co.belretro.droidbanking.features.obsanix.ui.ObsaNixActivity

internal class RunFinishAnimationFunction(private val activity: ObsaNixActivity)
    : Function1<Void?, Unit> {

    override fun invoke(v: Void?) {
        activity.run {
            binding.statusPanel.addAnimatorListener(FinishOnAnimationEndListener(activity))
        }
    }
}
