package app.calsavan

import nz.co.belretro.droidbanking.features.cardmanagement.pinselect.ui.CalsaVanVerifyFragment

/** Deregisters the view model's animation listener from the status panel */
class VerifyAnimatorListenerRemover(
    val fragment: CalsaVanVerifyFragment
) : (Void?) -> Unit {

    override fun invoke(ignored: Void?) {
        // Removal only matches the same listener instance that was registered earlier.
        fragment.binding.statusPanel.removeListener(fragment.viewModel.animatorListener)
    }
}
