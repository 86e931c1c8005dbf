/*
 * Coroutine body that checks ping status through the view model's AuthService, then ends its
 * loading state; any failure reaches handleError with the finishing dialog.
 */
package app.login

import kotlinx.coroutines.CoroutineScope

class RequestSmsCodeCoroutine(val controller: SmsActivationViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            controller.mibAuthenticationProvider.checkPingStatus()
            controller.onRetry()
        } catch (e: Throwable) {
            controller.handleError(true, e)
        }
    }
}
