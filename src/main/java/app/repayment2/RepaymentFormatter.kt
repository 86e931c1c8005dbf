/*
 * All three methods take the loan's frequency code, which chooses the wording of the period.
 * Amounts arrive as Money rather than plain numbers.
 */
package app.repayment2

import nz.co.belretro.droidbanking.domain.accounts.types.TermLoanAccount.FrequencyPayment
import nz.co.belretro.droidbanking.domain.money.Money
import org.joda.time.DateTime

/** Words a business loan's repayment (confirmation, amount per period, sub-heading) for its frequency. */
interface RepaymentFormatter {
    /**
     * Takes both the old and the new amount and the start date, so the confirmation can state the
     * change and when it begins.
     */
    fun formatRepaymentConfirmation(
            frequencyCode: FrequencyPayment.FrequencyCode,
            oldRepaymentAmount: Money,
            newRepaymentAmount: Money,
            startDate: DateTime
    ): String

    fun formatRepaymentText(frequencyCode: FrequencyPayment.FrequencyCode, repaymentAmount: Money): String

    fun formatRepaymentSubHeading(frequencyCode: FrequencyPayment.FrequencyCode): String
}
