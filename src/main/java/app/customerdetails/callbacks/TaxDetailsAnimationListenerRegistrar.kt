/*
 * Plays the tax details status panel animation. When the animation stops, its listener clears the
 * animating flag and, unless a save is running, hides the panel and refills the form.
 */
package app.customerdetails.callbacks

import nz.co.belretro.droidbanking.features.customerdetails.ui.TaxDetailsFragment

class TaxDetailsAnimationListenerRegistrar(
    private val fragment: TaxDetailsFragment
) : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        fragment.binding.statusPanel.playAnimation(TaxDetailsAnimationEndListener(fragment))
    }
}
