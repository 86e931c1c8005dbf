/*
 * Applies card art to the card controls screen when the art list arrives. It finds the entry whose
 * artId matches the view model's selected card, stores that entry's image URL and background
 * colour in the shared cardArtState, and passes the colours to the attached view. Errors and
 * messages are ignored.
 */
package app.cards

import app.connection.ListenableConnection
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardArtInformation

internal class CardArtCallback(private val owner: CardControlsViewModel) : ListenableConnection.ResultListener<List<CardArtInformation>> {
    override fun onError(code: Int, message: String) {

    }

    override fun onMessage(code: Int, message: String) {

    }

    override fun onSuccess(result: List<CardArtInformation>) {
        // With no selected card there is nothing to match against, so the result is dropped.
        val selectedCard = owner.selectedCard ?: return
        val artInformation = result.firstOrNull { it.artId == selectedCard.artId }
        // An entry with an empty image URL leaves the card art state untouched.
        if (artInformation != null && !artInformation.imageUrl.isEmpty()) {
            val colourHelper = owner.colourHelper
            val cardArtState = owner.cardArtState
            cardArtState.imageUrl.set(artInformation.imageUrl)
            // imageUrl is set before this block, so it is kept even when the colours fall back. If
            // getResourceId throws IllegalArgumentException for either colour, the background
            // falls back to the ripple colour, the view gets ripple and blue, and the rejected
            // colour pair is logged.
            try {
                cardArtState.backgroundColor.set(colourHelper.getResourceId(artInformation.backgroundColor))
                val hue = owner.view
                if (hue != null) {
                    hue.setCardColours(colourHelper.getResourceId(artInformation.backgroundColor), colourHelper.getResourceId(artInformation.foregroundColor))
                }
            } catch (e: IllegalArgumentException) {
                cardArtState.backgroundColor.set(colourHelper.getColor(owner.context, R.color.SG_DN_Background_Primary_Ripple))
                val view = owner.view
                if (view != null) {
                    view.setCardColours(colourHelper.getColor(owner.context, R.color.SG_DN_Background_Primary_Ripple), colourHelper.getColor(owner.context, R.color.SG_Blue))
                }
                owner.crashlytics.logError(Throwable("Invalid card art colour: fgColour: ${artInformation.foregroundColor} bgColour: ${artInformation.backgroundColor}"))
            }
        }
    }
}
