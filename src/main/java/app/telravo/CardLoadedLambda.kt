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
        val viewModel = fragment.getViewModel()
        // The card is stored first so the navigator and refreshActiveCard see the new card.
        viewModel.card = card
        
        // Either condition sets both flags, marks the card inactive and notifies the navigator.
        // Only an active card is refreshed.
        if (card.isInactive || card.isReissued) {
            viewModel.inactiveOrReissued = true
            viewModel.flags.isCardInactive.set(true)
            viewModel.flags.isCardReissued.set(true)
            viewModel.navigator.notifyCardInactive()
        } else {
            viewModel.refreshActiveCard()
        }

        // Consume the result so it is not handled again
        val backStackEntry = fragment.findNavController().getCurrentBackStackEntry()
        // The key must match the one the sending destination uses. A null entry or a missing key
        // does nothing.
        backStackEntry?.getSavedStateHandle()?.remove<EftposCard>("cardUpdateKey")
    }
}
