/*
 * Event callback that finishes the merchant transactions activity; the Void? argument is ignored,
 * so any emitted event closes the screen.
 */
package merchant.ui.callbacks

import nz.co.belretro.droidbanking.activity.category.merchant.ui.MerchantTransactionsActivity

class FinishActivityLambda(private val activity: MerchantTransactionsActivity) :
        (Void?) -> Unit {
    override fun invoke(event: Void?) {
        activity.finish()
    }
}
