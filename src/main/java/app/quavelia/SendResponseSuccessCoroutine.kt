package app.quavelia

import android.content.Intent
import android.net.Uri
import sdk.core.CustomActionData
import app.util.ErrorReporter
import com.torradex.actioncards.feed.feature.subview.QuaveLiaActivity

class SendResponseSuccessCoroutine(private val actionMap: Map<String, String>?,
                                   private val activity: QuaveLiaActivity,
                                   private val url: String?) {

    @Suppress("RedundantSuspendModifier")
    suspend fun run() {
        // A custom action takes precedence over a url; with neither, nothing happens.
        if (actionMap != null) {
            val callback = activity.viewModel.displayOptions.callbacks().customActionHandler
            // The card id must be set here or this throws.
            val custom = CustomActionData(actionMap = actionMap,
                                          cardId = activity.viewModel.feedContext.cardId!!,
                                          streamContainerId = activity.viewModel.displayOptions.streamContainerId)
            callback(custom)
            with(activity.viewModel) {
                // Tracked after the callback has run, as a non-link redirect carrying the action
                // map; a missing card status is sent as empty.
                errorHandler.trackUserRedirect(cardId = cardIdOrEmpty(),
                                               cardStatus = feedContext.cardStatus ?: "",
                                               externalLink = false,
                                               subviewAction = false,
                                               subviewLink = null,
                                               action = actionMap,
                                               cardPosition = cardPosition(),
                                               streamLength = streamLength(),
                                               visibleCount = visibleCount())
            }
        } else if (url != null) {
            // Parsing, tracking and launching share one try, so any Exception, such as no app able
            // to open the link, is reported instead of crashing.
            try {
                val parsedUrl = Uri.parse(url)
                val link = Intent(Intent.ACTION_VIEW, parsedUrl)

                with(activity.viewModel) {
                    errorHandler.trackUserRedirect(cardId = cardIdOrEmpty(),
                                                   cardStatus = feedContext.cardStatus ?: "",
                                                   externalLink = false,
                                                   subviewAction = true,
                                                   subviewLink = url,
                                                   action = null,
                                                   cardPosition = cardPosition(),
                                                   streamLength = streamLength(),
                                                   visibleCount = visibleCount())
                }
                // The redirect is tracked before launching, so it is recorded even if the launch
                // fails.
                activity.startActivity(link)
            } catch (t: Exception) {
                ErrorReporter.report(t)
            }
        }
    }
}
