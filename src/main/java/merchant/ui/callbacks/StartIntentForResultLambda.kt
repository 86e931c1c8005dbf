/*
 * Starts another activity from the merchant transactions screen and expects a result back.
 */
package merchant.ui.callbacks

import android.content.Intent

import nz.co.belretro.droidbanking.activity.category.merchant.ui.MerchantTransactionsActivity

class StartIntentForResultLambda(private val activity: MerchantTransactionsActivity) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        // The result comes back to this activity tagged with request code 8354, and the result
        // handler must check for that same code.
        activity.startActivityForResult(intent, 8354)
    }
}
