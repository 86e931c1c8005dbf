/*
 * Opens the merchant transactions screen for a result, carrying the given MerchantTransactionsData
 * inside the launching intent.
 */
package categorydetail

import android.content.Intent
import app.merchant.transactions.MerchantTransactionsData
import app.merchant.transactions.PayloadArgs
import nz.co.belretro.droidbanking.activity.category.detail.ui.CategoryDetailsActivity
import nz.co.belretro.droidbanking.activity.category.merchant.ui.MerchantTransactionsActivity

class MerchantTransactionsLauncher(
    private val activity: CategoryDetailsActivity
) : Function1<MerchantTransactionsData, Unit> {

    override fun invoke(data: MerchantTransactionsData) {
        val intent = Intent(activity, MerchantTransactionsActivity::class.java)
        // PayloadArgs writes the data onto this same intent, so this has to happen before
        // startActivityForResult hands the intent off.
        PayloadArgs(intent).payload = data
        // Request code for the merchant transactions screen
        activity.startActivityForResult(intent, 3490)
    }
}
