/*
 * Collects token status results for the cards overview presenter's changedCards map, which is
 * keyed by token id. Each result or failure removes its id from the map, and in some cases first
 * drops the matching token from the card. When the map becomes empty, the overview cells are
 * rebuilt and the push provisioning provider is disconnected. Other listener events are ignored.
 */
package app.cards

import logging.Logger as AppLogger
import cardmanagement.contracts.PushProvisioningView
import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.PushProvisioningProvider
import nz.co.belretro.droidbanking.features.cardmanagement.summary.logic.CardsOverviewPresenter

class TokenStatusCallback(private val summary: CardsOverviewPresenter) : PushProvisioningView.PushProvisioningListener {
    override fun onStateChanged(state: PushProvisioningProvider.PushProvisioningState) {

    }

    override fun onProvisioningResult(tokenState: Int, tokenId: String, isSelected: Boolean) {
        AppLogger.instance.log("Token status retrieved $tokenId")
        val changedCard = summary.changedCards?.get(tokenId)
        // The token is dropped from the card only when tokenState is 1. Any other state keeps it.
        if (tokenState == 1 && changedCard != null) {
            // A token matches when its references value equals the id. Only the first match is
            // removed.
            val matchingToken = changedCard.tokens.find { tokenId == it.references.value }
            if (matchingToken != null) {
                changedCard.tokens.remove(matchingToken)
            }
        }
        // The id is removed even when no card was found, so the pending count still shrinks. If
        // changedCards is null, nothing is removed or rebuilt.
        summary.changedCards?.remove(tokenId)
        if (summary.changedCards?.isEmpty() == true) {
            summary.rebuildCells()
            summary.pushProvisioningProvider.disconnect()
        }
    }

    override fun onWalletError(errorMessage: String) {

    }

    override fun onCardDetails(first: String, second: String) {

    }

    override fun onProvisioningError(tokenId: String) {
        AppLogger.instance.log("Token status retrieval failed $tokenId")
        val changedCard = summary.changedCards?.get(tokenId)
        // A failed lookup also drops the matching token, unlike a result whose tokenState isn't 1.
        if (changedCard != null) {
            val matchingToken = changedCard.tokens.find { tokenId == it.references.value }
            if (matchingToken != null) {
                changedCard.tokens.remove(matchingToken)
            }
        }

        summary.changedCards?.remove(tokenId)
        // Same completion check as for results: the last outstanding id triggers the rebuild and
        // the disconnect.
        if (summary.changedCards?.isEmpty() == true) {
            summary.rebuildCells()
            summary.pushProvisioningProvider.disconnect()
        }
    }
}
