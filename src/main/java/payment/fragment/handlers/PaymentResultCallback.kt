/*
 * Clears the view model's pendingResult and then queues a ToAccountResultHandler for the result on
 * model.handler with a delay of 300, rather than handling the result immediately.
 */
package payment.fragment.handlers

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.payments.confirm.ToAccountResultHandler
import nz.co.belretro.droidbanking.payments.payment.ui.PaymentFragment

class PaymentResultCallback(
    private val fragment: PaymentFragment
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val model = fragment.viewModel
        // This is cleared synchronously, before the delayed handler is even queued.
        model.pendingResult.value = null
        val handler = ToAccountResultHandler(result, model)
        model.handler.postDelayed(handler, 300)
    }
}
