/*
 * Sets the payment activity's title to the given string, which may be null, each time it is
 * invoked.
 */
package app.callbacks4

import nz.co.belretro.droidbanking.features.paycreditcard.ui.CreditCardPaymentActivity

internal class SetActivityTitleHandler(
    private val activity: CreditCardPaymentActivity
) : (String?) -> Unit {

    override fun invoke(title: String?) {
        activity.title = title
    }
}
