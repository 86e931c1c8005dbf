package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState
import nz.co.belretro.droidbanking.features.documents.common.logic.models.LoansAnnualSummaries

/**
 * Stores the provided loan annual summaries.
 *
 * @param summaries The summaries DTO
 */
class SetLoansAnnualSummaries(private val summaries: LoansAnnualSummaries?)
  : (SessionState) -> Unit
{

  // Null replaces any earlier summaries; nothing is merged.
  override operator fun invoke(p1: SessionState) {
    p1.loansAnnualSummaries = summaries
  }
}
