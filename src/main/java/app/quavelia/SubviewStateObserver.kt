/*
 * Acts only on ResultEvent states. Success launches the success coroutine with the target's url
 * and action attributes, while Failure and NoNetwork both launch the failure coroutine and differ
 * only in its noNetwork flag.
 */
package app.quavelia

import androidx.lifecycle.Observer
import com.torradex.actioncards.feed.feature.subview.QuaveLiaActivity
import com.torradex.actioncards.renderer.components.SubviewButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles the result of a subview submit. On success runs the card's action or opens its link,
 * stops the button's progress and finishes the activity with the card id; on failure shows
 * an error banner.
 */
internal class SubviewStateObserver(private val activity: QuaveLiaActivity) : Observer<QuaveLiaEvent?> {

    override fun onChanged(state: QuaveLiaEvent?) {
        when (state) {
            is QuaveLiaEvent.ResultEvent -> {
                when (state.target) {
                    is SubmitResult.Success -> {
                        // Either attribute may be absent, in which case it is null; the success
                        // coroutine prefers the action map over the url.
                        val url = (state.event.targetAttributes.attributes["url"]) as String?
                        @Suppress("UNCHECKED_CAST")
                        val actionMap = state.event.targetAttributes.attributes["action"] as Map<String, String>?

                        activity.activityScope.launch(Dispatchers.Main) {
                            // Dispatchers.Main posts this block rather than running it at once, so
                            // when onChanged runs on the main thread, the progress is hidden and
                            // finishWithResult is called before the action or link is handled.
                            SendResponseSuccessCoroutine(actionMap = actionMap,
                                                         activity = activity,
                                                         url = url).run()
                        }

                        // The event's target must be a SubviewButton; any other type throws here.
                        val payload = (state.event.target as SubviewButton)

                        payload.hideProgress()
                        activity.finishWithResult(activity.viewModel.feedContext.cardId)
                    }
                    is SubmitResult.Failure -> {
                        activity.activityScope.launch(Dispatchers.Main) {
                            // Failure and NoNetwork share the same coroutine; only this flag
                            // changes which message it shows.
                            SendResponseFailCoroutine(noNetwork = false,
                                                      activity = activity,
                                                      pendingAction = state.event).run()
                        }
                    }
                    is SubmitResult.NoNetwork -> {
                        activity.activityScope.launch(Dispatchers.Main) {
                            SendResponseFailCoroutine(noNetwork = true,
                                                      activity = activity,
                                                      pendingAction = state.event).run()
                        }
                    }
                }
            }
            else -> Unit
        }
    }
}
