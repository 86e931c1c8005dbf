/*
 * Holds the chosen interest type and frequency, and the account that must be set when interest
 * pays out.
 */
package app.deposits.open

import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.InterestType
import nz.co.belretro.droidbanking.domain.accounts.types.Frequency

data class InterestSettings(
	val type: InterestType,
	val frequency: Frequency,
	val payoutAccount: Account?,
)
