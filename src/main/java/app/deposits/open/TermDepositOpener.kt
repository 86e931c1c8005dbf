/*
 * Builds an open-term-deposit request from the user's choices, sends it through TermDepositApi and
 * then refreshes the account list. openTermDeposit turns the interest and maturity settings into
 * instruction DTOs, picks a single term unit and strips dashes from account numbers before
 * posting. The account refresh runs only after the API call returns. A failed call therefore skips
 * the refresh, and its exception reaches the caller.
 */
package app.deposits.open

import app.accounts2.AccountSource
import app.drameza.TermDepositApi
import app.drameza.TermDepositRate
import nz.co.belretro.droidbanking.accountstermdeposits.open.logic.models.FromAccountDto
import nz.co.belretro.droidbanking.accountstermdeposits.open.logic.models.InterestInstructionsDto
import nz.co.belretro.droidbanking.accountstermdeposits.open.logic.models.MaturityInstructionsDto
import nz.co.belretro.droidbanking.accountstermdeposits.open.logic.models.OpenTermDepositDto
import nz.co.belretro.droidbanking.accountstermdeposits.open.logic.models.OpenTermDepositResultDto
import nz.co.belretro.droidbanking.accountstermdeposits.open.logic.models.TermDto
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.InterestType
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.MaturityType
import nz.co.belretro.droidbanking.domain.accounts.types.Method
import java.math.BigDecimal

class TermDepositOpener(
	private val termDepositService: TermDepositApi,
	private val accountListUpdateProvider: AccountSource
) : OpenDepositUseCase {

	override suspend fun openTermDeposit(
		productId: Int,
		amount: BigDecimal,
		rate: TermDepositRate,
		fromAccountNumber: String,
		interestSettings: InterestSettings,
		maturitySettings: MaturitySettings
	): OpenTermDepositResultDto {
		// Payout requires payoutAccount; if type is Payout and the account is null, !! throws a
		// NullPointerException.
		val interestInstructions = when (interestSettings.type) {
			InterestType.Compounding -> InterestInstructionsDto(
				method = Method.ADD_TO_PRINCIPAL,
				frequency = interestSettings.frequency.toApiName(),
			)
			InterestType.Payout -> InterestInstructionsDto(
				method = Method.PAY_NOMINATED,
				accountNumber = interestSettings.payoutAccount!!.accountNumber.replace("-", ""),
				frequency = interestSettings.frequency.toApiName(),
			)
		}

		val maturityInstructions = when (maturitySettings.type) {
			// Maturity method names come from toMaturityAction, so Reinvest sends "reinvest" and
			// Payout sends "payout".
			MaturityType.Reinvest -> MaturityInstructionsDto(
				method = Method.REINVEST.toMaturityAction(),
			)
			MaturityType.Payout -> MaturityInstructionsDto(
				method = Method.PAY_NOMINATED.toMaturityAction(),
				account = maturitySettings.payoutAccount!!.accountNumber.replace("-", ""),
			)
		}

		val dto = OpenTermDepositDto(
			customerNumber = productId,
			amount = amount.toDouble(),
			term = rate.term.run {
				// The first nonzero unit wins, checked in the order days, months, years. For
				// example, days 0 and months 6 gives TermDto(6, "months"). If all three are zero,
				// the request sends 0 years.
				when {
					days != 0 -> TermDto(days, "days")
					months != 0 -> TermDto(months, "months")
					else -> TermDto(years, "years")
				}
			},
			rate = rate.effectiveRate.toDouble(),
			from = FromAccountDto(fromAccountNumber.replace("-", "")),
			interestInstructions = interestInstructions,
			principalInstructions = maturityInstructions,
		)
		val response = termDepositService.openTermDeposit(dto)
		accountListUpdateProvider.fetchAccounts()
		return response
	}
}

/** Action name sent in the maturity instructions for a payout method. */
private fun Method.toMaturityAction() = when (this) {
	// Only PAY_NOMINATED maps to "payout"; every other Method, including ADD_TO_PRINCIPAL, falls
	// back to "reinvest".
	Method.PAY_NOMINATED -> "payout"
	else -> "reinvest"
}
