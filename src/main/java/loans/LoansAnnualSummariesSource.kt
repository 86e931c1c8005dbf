package loans

import nz.co.belretro.droidbanking.features.documents.common.logic.models.LoansAnnualSummaries

/** The customer's home loan annual summaries from the documents server; null when they can't be had. */
interface LoansAnnualSummariesSource {
    suspend fun fetchAnnualSummaries(): LoansAnnualSummaries?
}
