/*
 * Completes a successful submit by acting on the card's target. A non-null action map takes
 * precedence: it is handed to the configured card-action callback and tracked as a non-URL
 * redirect. Otherwise a non-null URL is tracked as a URL redirect and opened with an ACTION_VIEW
 * intent. When both are null, nothing happens.
 */
package app.quavelia

import android.content.Intent
import android.net.Uri
import sdk.core.CustomActionData
import app.coroutines2.ErrorLogger
import com.torradex.actioncards.feed.feature.subview.QuaveLiaActivity

class SendResponseSuccessCoroutine(private val actionMap: Map<String, String>?,
                                   private val activity: QuaveLiaActivity,
                                   private val url: String?) {

    @Suppress("RedundantSuspendModifier")
    suspend fun run() {
        if (actionMap != null) {
            val callback = activity.viewModel.displayOptions.getConfiguration().onCardAction
            // The card id is forced non-null, so a feed context without one throws before the
            // callback runs.
            val custom = CustomActionData(payload = actionMap,
                                          cardInstanceId = activity.viewModel.feedContext.cardId!!,
                                          streamContainerId = activity.viewModel.displayOptions.containerId)
            callback(custom)
            with(activity.viewModel) {
                // Tracking runs after the callback; the action map is sent as the payload and no
                // id is given.
                analytics.trackUserRedirect(cardId = cardIdOrEmpty(),
                                               cardStatus = feedContext.cardStatus ?: "",
                                               analyticsEnabled = false,
                                               urlRedirect = false,
                                               id = null,
                                               payload = actionMap,
                                               position = cardPosition(),
                                               pageNumber = streamLength(),
                                               totalCount = visibleCount())
            }
        } else if (url != null) {
            // Any exception from parsing, tracking or launching goes to ErrorLogger.report instead
            // of propagating.
            try {
                val parsedUrl = Uri.parse(url)
                val link = Intent(Intent.ACTION_VIEW, parsedUrl)

                with(activity.viewModel) {
                    // Tracking happens before startActivity, so the redirect is recorded even if
                    // no activity can handle the link.
                    analytics.trackUserRedirect(cardId = cardIdOrEmpty(),
                                                   cardStatus = feedContext.cardStatus ?: "",
                                                   analyticsEnabled = false,
                                                   urlRedirect = true,
                                                   id = url,
                                                   payload = null,
                                                   position = cardPosition(),
                                                   pageNumber = streamLength(),
                                                   totalCount = visibleCount())
                }
                activity.startActivity(link)
            } catch (t: Exception) {
                ErrorLogger.report(t)
            }
        }
    }
}
