/*
 * Attaches the view model's animation listener to the entry screen's status panel. The argument is
 * ignored.
 */
package app.calsavan

import nz.co.belretro.droidbanking.features.cardmanagement.pinselect.ui.CalsaVanEntryFragment

class CalsaVanEntryAnimationCallback(
    private val fragment: CalsaVanEntryFragment
) : (Void?) -> Unit {

    override fun invoke(v: Void?) {
        fragment.binding.statusPanel.addAnimatorListener(fragment.viewModel.animationListener)
    }
}
