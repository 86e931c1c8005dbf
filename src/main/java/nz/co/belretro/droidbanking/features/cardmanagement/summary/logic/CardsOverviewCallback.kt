/*
 * Handles the answer to a card list request by copying its cards and inactive count into the
 * presenter and then starting follow-up requests. For a non-empty list it asks for card controls
 * and card art, and may run a Google Pay token check, before rebuilding the cells. An empty list
 * or a failure instead hides the list, sets loading and shows a status message. Every path ends by
 * dismissing the progress indicator.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.summary.logic

import app.cards3.CardManagementView
import logging.Logger
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardManagementRequestResponse
import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.models.TokenStatus

class CardsOverviewCallback(private val viewLogic: CardsOverviewPresenter) : CardManagementView.CardRequestCallback {

    override fun onResponse(response: CardManagementRequestResponse) {
        viewLogic.inactiveCardCount = response.unmaintainableCardCount

        // Populate Cards
        viewLogic.cards.clear()
        // The presenter's list is cleared first, so cards from an earlier response never remain
        // alongside the new ones.
        viewLogic.cards.addAll(response.cards)
        if (!viewLogic.cards.isEmpty()) {
            // Get all card tokens
            val cardTokens: MutableList<String> = mutableListOf()
            for (card in response.cards) {
                // not add amx and eftpos cards from card control check
                if (card.isAmericanExpress || card.isEftposCard) {
                    continue
                }

                if (card.token.isNotEmpty()) {
                    cardTokens.add(card.token)
                }
            }
            if (cardTokens.isNotEmpty()) {
                viewLogic.cardProvider.onControlsRequested(ArrayList(cardTokens))
            } else {
                // With no tokens to ask about, no request is made, and the controls are reset to
                // an empty map instead of keeping an earlier result.
                viewLogic.cardControls = hashMapOf()
            }

            // Load card art
            viewLogic.cardArtProvider.onCardArtRequested(viewLogic.cards)

            // Check active Google Pay tokens of all maintainable cards,
            // unless an upgrade confirm is shown or the check already ran
            if (!viewLogic.showUpgradeConfirm && viewLogic.changedCards == null) {
                Logger.log("Populate screen, need to update token status")
                val deviceId = viewLogic.netguardProvider.getDeviceId()

                // Assigning the map before the loop marks the check as done, so a later response
                // skips it even when no token matches.
                viewLogic.changedCards = LinkedHashMap()

                // For each maintainable card
                for (card in viewLogic.cards) {
                    val hasGooglePayOnDevice = card.hasAndroidPayOnThisDevice(deviceId)
                    if (hasGooglePayOnDevice) { // Has GooglePay on this device
                        for (token in card.tokens) {
                            // Eligible device and not deleted.
                            if (deviceId == token.hardwareIdentifier && TokenStatus.DELETED != token.tokenStatus) {
                                // Request with its token id + card
                                Logger.log("Requesting token status + %s", token.references.value)
                                // Entries are keyed by the token reference value, so two tokens
                                // with the same reference keep only the later card.
                                viewLogic.changedCards?.put(token.references.value, card)
                            }
                        }
                    }
                }
                if (viewLogic.changedCards?.isNotEmpty() == true) {
                    // The wallet is launched before the collected reference keys are passed to
                    // showSelectedCards.
                    viewLogic.pushProvisioningProvider.launchWallet(viewLogic.activity!!, viewLogic.cardItemListener)
                    viewLogic.changedCards?.keys?.let { viewLogic.pushProvisioningProvider.showSelectedCards(it) }
                }
            }
            viewLogic.rebuildCells()
        } else {
            // The empty case uses the same state pair as a failure: the list is hidden and loading
            // is set. The message names the contact provider's title.
            viewLogic.state.listVisible.set(false)
            viewLogic.state.loading.set(true)
            viewLogic.state.statusMessage.set(
                viewLogic.context.resources.getString(
                    R.string.CardManagementSummary_NoCardsMessage,
                    viewLogic.contactProvider.title
                )
            )
        }

        viewLogic.view?.dismissProgress()
    }

    override fun onFailure(errorCode: Int, errorMessage: String) {
        viewLogic.trackEvent("CardList", "Fail")

        viewLogic.state.listVisible.set(false)
        viewLogic.state.loading.set(true)
        viewLogic.state.statusMessage.set(errorMessage)
        // The failure also goes to the crash reporter as a Throwable whose text carries the code
        // and message, for example "CardsOverviewViewLogic 500 Server error".
        val e = Throwable("CardsOverviewViewLogic $errorCode $errorMessage")
        viewLogic.crashlyticsProvider.logError(e)

        viewLogic.view?.dismissProgress()
    }

}
