/*
 * When invoked, sets the shared maturity state to Reinvest with no payout account, replacing any
 * earlier choice, including a Payout one.
 */
package app.termdeposit.ui

import androidx.compose.runtime.MutableState
import app.deposits.open.MaturitySettings
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.MaturityType

internal class ReinvestMaturitySelector(
    private val maturityState: MutableState<MaturitySettings?>
) : () -> Unit {
    override fun invoke() {
        maturityState.value = MaturitySettings(
            type = MaturityType.Reinvest,
            payoutAccount = null
        )
    }
}
