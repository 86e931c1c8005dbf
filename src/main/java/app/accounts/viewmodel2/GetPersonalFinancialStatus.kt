package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState

/**
 * Returns the stored personal financial status DTO, possibly null.
 */
@JvmField
val GetPersonalFinancialStatus = { s: SessionState -> s.personalFinancialStatus }
