/*
 * Compares two loan annual summaries by the dates parsed from documentYear with the view model's
 * DATE_FORMAT, so later dates sort first.
 */
package app.eldarex.summaries

import nz.co.belretro.droidbanking.features.documents.common.logic.models.LoanAnnualSummary
import nz.co.belretro.droidbanking.features.documents.homeloansummaries.logic.EldaRexSummariesListViewModel
import org.joda.time.LocalDate

object YearComparison : Function2<LoanAnnualSummary, LoanAnnualSummary, Int> {
    override fun invoke(
        o1: LoanAnnualSummary,
        o2: LoanAnnualSummary
    ): Int {
        // A documentYear that does not match DATE_FORMAT makes LocalDate.parse throw, which aborts
        // the whole sort.
        val a1Date = LocalDate.parse(o1.documentYear, EldaRexSummariesListViewModel.DATE_FORMAT)
        val a2Date = LocalDate.parse(o2.documentYear, EldaRexSummariesListViewModel.DATE_FORMAT)
        // Equal dates give zero, which leaves their relative order to the sort's stability.
        return a2Date.compareTo(a1Date)
    }
}
