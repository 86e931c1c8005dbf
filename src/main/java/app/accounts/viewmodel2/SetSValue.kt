/*
 * Captures an Int when constructed and writes it into the session's sValue on each call,
 * overwriting any earlier value.
 */
package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState

/**
 * Stores the provided S value.
 */
class SetSValue(private val value: Int): (SessionState) -> Unit {
  override operator fun invoke(p1: SessionState) {
    p1.sValue = value
  }
}
