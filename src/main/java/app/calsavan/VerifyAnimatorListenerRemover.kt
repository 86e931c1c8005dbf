package app.calsavan

import nz.co.belretro.droidbanking.features.cardmanagement.pinselect.ui.CalsaVanVerifyFragment

/** On the view model's tick event, plays the status panel's tick with the view model's listener, which moves on to the PIN disclosure when it ends */
class VerifyAnimatorListenerRemover(
    val fragment: CalsaVanVerifyFragment
) : (Void?) -> Unit {

    override fun invoke(ignored: Void?) {
        fragment.binding.statusPanel.addAnimatorListener(fragment.viewModel.animationListener)
    }
}
