/*
 * Finds the first card linked to the selected account, records its card type in
 * viewLogic.eftposCardId and clears creditCardSetupPending. If that type can earn rewards, it sets
 * redirectPending and asks the rewards view to refresh, leaving the details refresh until later.
 * Otherwise, or on failure with the type set to "UNKNOWN", it refreshes the details directly.
 */
package nz.co.belretro.droidbanking.features.accounts.details.logic

import app.cards3.CardManagementView
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardManagementRequestResponse
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard
import rewards.view.CreditCardRewardsView

class EftposCardCallback(
    private val viewLogic: PersonalAccountDetailsViewLogic,
    private val rewardsNavigator: CreditCardRewardsView,
) : CardManagementView.CardRequestCallback {

    override fun onResponse(response: CardManagementRequestResponse) {
        // Type of the first card linked to the selected account, or empty if there is none.
        val cardType = response.cards
            .firstOrNull { card -> card.cardSlots.any { it.accountHash == viewLogic.selectedAccountHash } }
            .let { card -> if (card != null) card.cardType else "" }
        viewLogic.eftposCardId = cardType
        viewLogic.creditCardSetupPending = false
        if (EftposCard.canEarnRewards(cardType!!)) {
            // This stays set until CreditCardRewardsCallback reports one of its outcomes.
            viewLogic.redirectPending = true
            rewardsNavigator.refresh()
        } else {
            viewLogic.refreshAccountDetails()
        }
    }

    override fun onFailure(code: Int, errorMessage: String) {
        viewLogic.creditCardSetupPending = false
        viewLogic.eftposCardId = "UNKNOWN"
        viewLogic.refreshAccountDetails()
    }
}
