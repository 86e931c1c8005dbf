package assessment

import accounts4.HomeLoanAccount
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.LumpSumPaymentResult
import nz.co.belretro.droidbanking.domain.accounts.Account

/**
 * Told how a lump-sum payment's assessment goes: not needed, started, or done (with its result, the loan,
 * the account paid from and the text of the loan's new end date).
 */
interface AssessmentListener {
    fun onAssessmentNotRequired()

    fun onAssessmentStarted()

    fun onAssessmentCompleted(result: LumpSumPaymentResult?, homeLoanAccount: HomeLoanAccount, account: Account?, newEndDateText: String?)
}
