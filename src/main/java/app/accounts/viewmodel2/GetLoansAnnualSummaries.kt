package app.accounts.viewmodel2

/**
 * Returns the stored loan annual summaries, possibly null.
 */
@JvmField
val GetLoansAnnualSummaries = { s: SessionState -> s.loansAnnualSummaries }
