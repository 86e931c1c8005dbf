/*
 * When invoked, sets the maturity state to Payout, carrying whatever payout account the other
 * state holds at that moment, which may be null.
 */
package app.termdeposit.ui

import androidx.compose.runtime.MutableState
import app.deposits.open.MaturitySettings
import app.deposits.open.PayoutAccount
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.MaturityType

internal class PayoutMaturitySelector(
    private val rateState: MutableState<PayoutAccount?>,
    private val maturityState: MutableState<MaturitySettings?>
) : () -> Unit {
    override fun invoke() {
        maturityState.value = MaturitySettings(MaturityType.Payout, rateState.value)
    }
}
