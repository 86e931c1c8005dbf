/*
 * Routes a view click to one of several unrelated targets, held as Any and cast according to the
 * integer type fixed at construction. Type 0 ends a feedback screen with its chosen option and
 * message. Type 1 forwards a banner image action, type 3 refreshes contact detail cells, and type
 * 4 posts a view intent. Every other value, including 2, runs a notification's primary action. A
 * type paired with a target of another class fails at the cast when clicked.
 */
package listeners

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.torradex.actioncards.feed.feature.feedback.FeedbackActivity
import com.torradex.actioncards.renderer.components.BannerImage
import actions.ActionEvent
import app.addresslookup.ContactDetailsViewModel
import app.addresslookup.TaxDetailsViewModel
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel

/**
 * Dispatches a click to one of several targets, selected by [type].
 */

@Suppress("UNUSED")
internal class ActionClickListener (
    val target: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> { // FeedbackActivity
                (target as FeedbackActivity).apply {
                    // Fetched before the selection check, so this call runs even when the click is
                    // then ignored.
                    val response = componentLayoutRenderer.stateManager.getOrCreateResponse(
                        viewModel.cardFeedContext?.cardId ?: ""
                    )
                    // With no option selected the click is ignored, and no result is set or finish
                    // called.
                    selectedFeedbackOption?.let { feedbackType ->
                        setResult(Activity.RESULT_OK, Intent().apply {
                            putExtra("cardId", viewModel.cardFeedContext?.cardId)
                            putExtra("feedbackType", feedbackType)
                            // A missing or non-String message becomes an empty string.
                            putExtra("feedbackMessage", response.responseValues["feedbackMessage"] as? String ?: "")
                            putExtra("actionSource", viewModel.cardFeedContext?.source)
                        })
                        finish()
                    }
                }
            }
            1 -> { // BannerImage
                (target as BannerImage).run { dispatch.onAction(ActionEvent(this, props.attributes)) }
            }
            3 -> { // ContactDetailsViewModel
                (target as ContactDetailsViewModel).apply {
                    refreshCellStates()
                    requestFocusOnEmail.value = null
                }
            }
            4 -> { // TaxDetailsViewModel
                // The intent is only stored in launchIntentEvent and is not started here.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.bank.example/goto/more-about-pir"))
                (target as TaxDetailsViewModel).apply {
                    launchIntentEvent.value = intent
                }
            }
            else -> { // SGNotificationActionModel
                (target as SGNotificationActionModel?)?.apply {
                    // A null target or null listener makes the click a no-op.
                    listener?.onPrimary()
                }
            }
        }
    }
}
