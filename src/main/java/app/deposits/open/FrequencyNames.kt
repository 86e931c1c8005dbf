/*
 * Maps each Frequency value to the camel-case frequency name that open-deposit requests send.
 */
package app.deposits.open

import nz.co.belretro.droidbanking.domain.accounts.types.Frequency

fun Frequency.toApiName() = when (this) {
	Frequency.MONTHLY -> "monthly"
	Frequency.QUARTERLY -> "quarterly"
	Frequency.SIX_MONTHLY -> "sixMonthly"
	Frequency.AT_MATURITY -> "atMaturity"
	Frequency.ANNUALLY -> "annually"
}
