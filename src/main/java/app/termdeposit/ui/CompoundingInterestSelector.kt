/*
 * Emits a fixed choice when invoked: Compounding interest paid monthly, with no payout account,
 * passed to the callback given at construction.
 */
package app.termdeposit.ui

import app.deposits.open.InterestSettings
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.InterestType
import nz.co.belretro.droidbanking.domain.accounts.types.Frequency

private class CompoundingInterestSelector(
    private val onInterestSelected: (InterestSettings) -> Unit
) : () -> Unit {
    override fun invoke() {
        onInterestSelected(
            InterestSettings(
                type = InterestType.Compounding,
                frequency = Frequency.MONTHLY,
                payoutAccount = null
            )
        )
    }
}
