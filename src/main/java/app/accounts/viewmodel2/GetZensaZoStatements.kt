package app.accounts.viewmodel2

/**
 * Returns the stored ZensaZo annual statements, possibly null.
 */
@JvmField
val GetZensaZoStatements = { s: SessionState -> s.zensaZoStatements }
