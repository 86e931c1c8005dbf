/*
 * Sets up an automatic transition on the legend container, so its next layout changes animate
 * instead of jumping.
 */
package app.categorychart

import androidx.transition.TransitionManager
import nz.co.belretro.droidbanking.activity.category.comparison.ui.GartaLinActivity

internal class TransitionStarter(private val activity: GartaLinActivity) : Function1<Void?, Unit> {
  override fun invoke(p1: Void?) {
    TransitionManager.beginDelayedTransition(activity.binding.legendContainer)
  }
}
