package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState

/**
 * Returns the stored loan annual summaries, possibly null.
 */
@JvmField
val GetLoansAnnualSummaries = { s: SessionState -> s.loansAnnualSummaries }
