/*
 * Suspendable step that fetches the latest payment request and posts an auth event for it, or
 * posts nothing when there is none.
 */
package notifications

import app.paymentrequests.PaymentRequestAuthEvent
import kotlinx.coroutines.CoroutineScope

class PaymentRequestCoroutine constructor(val dispatcher: NotificationDispatcher) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val request = dispatcher.paymentRequestsProvider.getLatestPaymentRequest()
        if (request != null) {
            dispatcher.eventBusProvider.post(PaymentRequestAuthEvent(request))
        }
    }
}
