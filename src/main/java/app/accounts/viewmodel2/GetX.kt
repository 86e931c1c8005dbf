package app.accounts.viewmodel2

/**
 * Returns the xValues field.
 */
@JvmField
val GetX = { session: SessionState -> session.xValues }
