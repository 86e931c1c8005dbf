package app.cards.tracking

import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body that sends the stored analytics events once the SDK is ready.
 */
class SendAnalyticsAction(private val sender: AnalyticsSender) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sender.send()
    }
}
