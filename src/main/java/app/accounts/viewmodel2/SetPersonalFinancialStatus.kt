package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState
import nz.co.belretro.droidbanking.features.activity.models.PersonalFinancialManagementStatusDTO

/**
 * Stores the personal financial status DTO in the session.
 *
 * @param status The status DTO to store
 */
class SetPersonalFinancialStatus(private val status: PersonalFinancialManagementStatusDTO?)
  : (SessionState) -> Unit
{

  // Null is stored as given, so GetPersonalFinancialStatus then returns null.
  override operator fun invoke(s: SessionState) {
    s.personalFinancialStatus = status
  }
}
