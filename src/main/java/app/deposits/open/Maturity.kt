/*
 * Holds the maturity choice and the account that must be set when maturity pays out.
 */
package app.deposits.open

import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.MaturityType

data class MaturitySettings(
	val type: MaturityType,
	val payoutAccount: Account?,
)
