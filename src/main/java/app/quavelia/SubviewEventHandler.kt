/*
 * Handles button and image actions in the subview screen by component type. A link button closes
 * this screen and opens a new one for the linked layout; a submit button merges stored and button
 * values into a response and hands it to the view model; a valid image source opens the media
 * screen. Other types are ignored.
 */
package app.quavelia

import actions.ActionEvent
import android.webkit.URLUtil
import com.torradex.actioncards.feed.data.model.CardResponse
import com.torradex.actioncards.feed.feature.media.MediaActivity
import com.torradex.actioncards.feed.feature.subview.QuaveLiaActivity
import com.torradex.actioncards.renderer.components.ComponentType
import com.torradex.actioncards.renderer.components.SubviewButton
import com.torradex.actioncards.renderer.components.attributes.ButtonComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.MediaAttributes
import app.feed.render.RenderedCard

internal class SubviewEventHandler(
        private val activity: QuaveLiaActivity,
        private val networkState: RenderedCard
) : (ActionEvent) -> Unit {
    override fun invoke(event: ActionEvent) {
        val attributes = ButtonComponentAttributes(event.targetAttributes)
        val buttonType = event.targetAttributes.componentType
        when (buttonType) {
            ComponentType.linkButton.name -> {
                val layoutId = attributes.layoutId
                // Ignored until a layout id is set and the card has loaded.
                if (layoutId != null && activity.viewModel.cardData.value != null) {
                    activity.finish()
                    val predicate = attributes.runtimeVariables
                    // The current feed context is reused with the linked layout.
                    val feedContext = activity.viewModel.feedContext
                    // This changes the same context object the view model holds.
                    feedContext.layoutId = layoutId
                    activity.startActivityForResult(
                        QuaveLiaActivity.newIntent(
                            activity,
                            feedContext,
                            predicate
                        ),
                        103
                    )
                }
            }
            ComponentType.submitButton.name -> {
                val buttonAttributes = ButtonComponentAttributes(event.targetAttributes)
                val values = with(activity.renderer) {
                    // Looks up the response held by the renderer's state manager for the card
                    // instance.
                    stateManager.getOrCreateResponse(buttonAttributes.cardInstanceId)
                }
                val response = CardResponse(values.cardId).apply {
                    responseValues.putAll(values.responseValues)
                    // Added last, so a button value replaces a stored value under the same key.
                    responseValues.putAll(buttonAttributes.values)
                }

                // When the check fails nothing is sent and no progress is shown.
                if (networkState.isValid()) {
                    (event.target as SubviewButton).showProgress()
                    activity.viewModel.sendResponse(response, event)
                }
            }
            ComponentType.image.name -> {
                val attrs = MediaAttributes(event.targetAttributes)
                val src = attrs.src
                // Only a source that URLUtil accepts as a URL opens the media screen; other clicks
                // do nothing.
                if (URLUtil.isValidUrl(src)) {
                    activity.startActivity(
                        MediaActivity.newIntent(activity, activity.viewModel.feedContext, attrs)
                    )
                }
            }
        }
    }

}
