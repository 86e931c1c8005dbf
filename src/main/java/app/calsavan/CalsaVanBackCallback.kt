package app.calsavan

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import nz.co.belretro.droidbanking.features.cardmanagement.pinselect.ui.CalsaVanConfirmationFragment

/**
 * Back on the PIN confirmation screen leaves the PIN flow with the updated card, as finishing it
 * does: the card goes out through the view model's update event, which CardUpdateResultCallback
 * hands to the previous screen. Without a card there is nothing to hand back, so back navigates up.
 */
class CalsaVanBackCallback(
    private val fragment: CalsaVanConfirmationFragment
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        val card = fragment.viewModel.selectedCard
        if (card != null) {
            fragment.viewModel.cardLiveData.value = card
        } else {
            fragment.findNavController().navigateUp()
        }
    }
}
