/*
 * Adapts YearComparison into a Comparator for annual summaries, so the later documentYear date
 * comes first.
 */
package app.eldarex.summaries

import java.util.Comparator
import nz.co.belretro.droidbanking.features.documents.common.logic.models.LoanAnnualSummary

class AscendingDateComparator(
    val comparison: YearComparison
) : Comparator<LoanAnnualSummary> {

    override fun compare(o1: LoanAnnualSummary, o2: LoanAnnualSummary): Int =
        comparison(o1, o2)
}
