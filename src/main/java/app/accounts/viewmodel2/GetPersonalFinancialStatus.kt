package app.accounts.viewmodel2

/**
 * Returns the stored personal financial status DTO, possibly null.
 */
@JvmField
val GetPersonalFinancialStatus = { s: SessionState -> s.personalFinancialStatus }
