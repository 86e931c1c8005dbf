/*
 * Returns the chosen merchant transaction data to the calling activity and then closes the screen.
 */
package merchant.ui.callbacks

import android.app.Activity.RESULT_OK
import android.content.Intent

import app.merchant.transactions.MerchantTransactionsData
import app.merchant.transactions.PayloadArgs

import nz.co.belretro.droidbanking.activity.category.merchant.ui.MerchantTransactionsActivity

class SetResultAndFinishLambda(private val activity: MerchantTransactionsActivity) :
        (MerchantTransactionsData) -> Unit {
    override fun invoke(data: MerchantTransactionsData) {
        val intent = Intent()
        // PayloadArgs writes the data into a fresh result intent.
        PayloadArgs(intent).setPayload(data)
        // The result is set before finish() so that it goes back to the caller along with
        // RESULT_OK.
        activity.setResult(RESULT_OK, intent)
        activity.finish()
    }
}
