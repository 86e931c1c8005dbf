/*
 * Fetches annual summaries inside a coroutine and returns them through a shared Ref, so the caller
 * should read element only after invoke completes.
 */
package app.eldarex.summaries

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import nz.co.belretro.droidbanking.features.documents.common.logic.models.LoansAnnualSummaries
import nz.co.belretro.droidbanking.features.documents.homeloansummaries.logic.EldaRexSummariesListViewModel

class PopulateUiSuspendAction(
    val summariesRef: Ref.ObjectRef<LoansAnnualSummaries?>,
    val model: EldaRexSummariesListViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Overwrites any earlier value held in the shared reference.
        summariesRef.element =
                model.homeLoanSummaryProvider.fetchAnnualSummaries()
    }
}
