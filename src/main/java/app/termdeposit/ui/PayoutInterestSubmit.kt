/*
 * When invoked, builds Payout interest settings from the current values of two shared states, the
 * chosen frequency and the optional payout account, and hands them to the callback. Both values
 * are read at call time, so any earlier edits to either state are included.
 */
package app.termdeposit.ui

import androidx.compose.runtime.MutableState
import app.deposits.open.InterestSettings
import app.deposits.open.PayoutAccount
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.InterestType
import nz.co.belretro.droidbanking.domain.accounts.types.Frequency

private class PayoutInterestSubmit(
    private val onInterestSelected: (InterestSettings) -> Unit,
    private val frequencyState: MutableState<Frequency>,
    private val rateState: MutableState<PayoutAccount?>
) : () -> Unit {
    override fun invoke() {
        onInterestSelected(
            InterestSettings(
                type = InterestType.Payout,
                frequency = frequencyState.value,
                payoutAccount = rateState.value
            )
        )
    }
}
