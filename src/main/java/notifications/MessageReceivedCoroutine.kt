/*
 * Suspendable step that asks the dispatcher's auth service for a pending challenge and posts
 * exactly one event per call.
 */
package notifications

import app.adapters.MultiChannelAuthEvent
import app.adapters.ResponseTypeAdapter as NoAuthRequestEvent
import kotlinx.coroutines.CoroutineScope

class MessageReceivedCoroutine constructor(val dispatcher: NotificationDispatcher) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val challengeDto = dispatcher.authRequestsProvider.getChallenge()
        dispatcher.eventBusProvider.post(
            if (challengeDto != null) {
                MultiChannelAuthEvent(challengeDto)
            } else {
                NoAuthRequestEvent()
            }
        )
    }
}
