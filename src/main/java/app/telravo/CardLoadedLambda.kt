package app.telravo

import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard
import nz.co.belretro.droidbanking.features.cardmanagement.details.ui.CardDetailsFragment

/**
 * Called when the card update result is received from the navigation graph.
 */
class CardLoadedLambda(private val fragment: CardDetailsFragment) : Lambda<Unit>(1), (EftposCard) -> Unit {
    override fun invoke(card: EftposCard) {
        val viewModel = fragment.viewModel
        // The card is stored first so loadCardInformation and refreshEftposCard see the new card.
        viewModel.card = card
        
        // Either condition marks the card reissued, which shows the activate button. Only an
        // active card is refreshed.
        if (card.isInactive || card.isReissued) {
            viewModel.reissued = true
            viewModel.loadCardInformation()
        } else {
            viewModel.refreshEftposCard()
        }

        // Consume the result so it is not handled again
        val backStackEntry = fragment.findNavController().currentBackStackEntry
        // The key must match the one the sending destination uses. A null entry or a missing key
        // does nothing.
        backStackEntry?.savedStateHandle?.remove<EftposCard>("cardUpdateKey")
    }
}
