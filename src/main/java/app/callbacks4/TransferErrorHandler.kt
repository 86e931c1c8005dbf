/*
 * Reports a transfer query's failure as a fatal error through the application instance, passing
 * the query's error string together with the payment activity.
 */
package app.callbacks4

import nz.co.belretro.droidbanking.DroidBankingApp
import nz.co.belretro.droidbanking.features.paycreditcard.ui.CreditCardPaymentActivity
import nz.co.belretro.droidbanking.queries.server.TransferQuery

internal class TransferErrorHandler(private val activity: CreditCardPaymentActivity) : (TransferQuery) -> Unit {

    override fun invoke(query: TransferQuery) {
        query.errorCode
        DroidBankingApp.instance.reportFatalError(query.errorString, activity)
    }
}
