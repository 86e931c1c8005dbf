/*
 * Consumes back presses on the card details screen and posts the current card and its controls to
 * the view model's card result instead.
 */
package app.telravo

import androidx.activity.OnBackPressedCallback
import nz.co.belretro.droidbanking.features.cardmanagement.details.ui.CardDetailsFragment

class BackPressedCallback(private val fragment: CardDetailsFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val viewModel = fragment.viewModel
        // Throws if the view model holds no card.
        val navResult = Pair(viewModel.card!!, viewModel.controls)
        viewModel.cardResult.setValue(navResult)
    }
}
