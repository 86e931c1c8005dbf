/*
 * Adapts two callback interfaces around an untyped receiver: a task failure goes to an SMS
 * retriever feature's launcher, and a network state change picks a PinSetupViewModel error. Each
 * method casts receiver to its own type.
 */
package app.di11

import app.network3.NetworkService
import sms.SmsRetrieverFeature
import smsview.SmsRetrieverContract
import tasks.ResultConverter

class ResultCallbackAdapter(
    val receiver: Any,
) : ResultConverter, NetworkService.StateListener {
    override fun onFailure(exception: Exception) {
        // Throws ClassCastException if receiver or its lifecycleListener is not the expected type.
        val provider = receiver as SmsRetrieverFeature
        val listener = provider.lifecycleListener as SmsRetrieverContract.IntentLauncherFeature
        // A null exception message becomes an empty string.
        listener.launchAndFinish(exception.message.orEmpty())
    }

    override fun onStateChanged(isConnected: Boolean) {
        val presenter = receiver as PinSetupViewModel
        if (isConnected) {
            presenter.showGenericError()
        } else {
            presenter.showNoConnectionError()
        }
    }
}
