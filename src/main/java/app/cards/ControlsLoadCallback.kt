/*
 * Handles the result of a card controls request for the controls view model. Every outcome first
 * hides the progress indicator and logs a temporary-block event with success or fail. It then
 * either shows a message or shows the controls for the selected card.
 */
package app.cards

import app.connection.ListenableConnection
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardControl

internal class ControlsLoadCallback(private val owner: CardControlsViewModel) : ListenableConnection.ResultListener<Map<String?, ArrayList<CardControl>?>> {
    override fun onError(code: Int, message: String) {
        val hue = owner.view
        if (hue != null) {
            hue.hideProgress()
        }
        CardControlsViewModel.logCardBlockEvent(owner, "fail")
        owner.showMessage(message, code, true, true)
    }

    override fun onMessage(code: Int, message: String) {
        val hue = owner.view
        if (hue != null) {
            hue.hideProgress()
        }
        CardControlsViewModel.logCardBlockEvent(owner, "fail")
        // Code 900 gets the network-down text, and any other code gets the generic block-failure
        // text.
        val errorMessage = if (code == 900) {
            owner.context.getString(R.string.load_controls_failed_network_down)
        } else {
            owner.context.getString(R.string.block_card_failed)
        }
        owner.showMessage(errorMessage, code, false, true)
    }

    override fun onSuccess(result: Map<String?, ArrayList<CardControl>?>) {
        val hue = owner.view
        if (hue != null) {
            hue.hideProgress()
        }
        CardControlsViewModel.logCardBlockEvent(owner, "success")
        // Controls are looked up by the selected card's token. A missing or null entry shows
        // nothing, and the progress indicator has already been hidden.
        val controls = result[owner.selectedCard?.token]
        if (controls != null) {
            val controlsView = owner.view
            if (controlsView != null) {
                controlsView.showControls(controls)
            }
        }

    }
}
