/*
 * Plays the status panel animation on receiving target details; returning them and closing the
 * screen waits until TargetResultOnAnimationEnd fires.
 */
package app.renrorix

import nz.co.belretro.droidbanking.activity.renrorix.ui.RenroRixActivity
import nz.co.belretro.droidbanking.features.activity.models.TargetDetailsDTO

class TargetDetailsHandler(private val activity: RenroRixActivity) : (TargetDetailsDTO) -> Unit {

    override fun invoke(targetDetails: TargetDetailsDTO) {
        activity.binding.statusPanel.playAnimation(
            TargetResultOnAnimationEnd(targetDetails, activity)
        )
    }
}
