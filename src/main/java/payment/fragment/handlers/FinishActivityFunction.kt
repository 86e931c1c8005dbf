/*
 * A non-null number is first set as the activity's result code. A PersonalFenleToActivity host
 * then has its toolbar state restored with an empty bundle instead of finishing, while any other
 * host is finished.
 */
package payment.fragment.handlers

import android.os.Bundle
import fenleto.ui.ToolbarHost
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity
import nz.co.belretro.droidbanking.payments.payment.ui.PaymentFragment

class FinishActivityFunction(
    private val fragment: PaymentFragment
) : (Int?) -> Unit {
    override fun invoke(number: Int?) {
        number?.let { fragment.activity?.setResult(it) }
        if (fragment.activity is PersonalFenleToActivity) {
            (fragment.activity as ToolbarHost).restoreState(Bundle.EMPTY)
        } else {
            fragment.activity?.finish()
        }
    }
}
