/*
 * Orders accounts newest first by the date parsed from the first summary listed for each account,
 * and breaks ties by formatted account number.
 */
package app.eldarex.summaries

import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.features.documents.homeloansummaries.logic.EldaRexSummariesListViewModel
import org.joda.time.LocalDate

class AccountYearComparison(
    val model: EldaRexSummariesListViewModel
) : Function2<Account, Account, Int> {
    override fun invoke(
        a1: Account,
        a2: Account
    ): Int {
        // Each account must map to a non-empty summary list in the model, or this throws.
        val modelA1 = model.summariesByAccount[a1]!![0]
        val modelA2 = model.summariesByAccount[a2]!![0]

        val a1Date = LocalDate.parse(modelA1.documentYear, EldaRexSummariesListViewModel.DATE_FORMAT)
        val a2Date = LocalDate.parse(modelA2.documentYear, EldaRexSummariesListViewModel.DATE_FORMAT)

        // Arguments are swapped for descending order: if a1's date is later than a2's, the result
        // is negative, so a1 sorts first.
        return when (val result = a2Date.compareTo(a1Date)) {
            0 -> a1.formattedAccountNumber
                .compareTo(a2.formattedAccountNumber)
            else -> result
        }
    }
}
