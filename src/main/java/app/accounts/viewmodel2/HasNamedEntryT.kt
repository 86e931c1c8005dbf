package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState

/**
 * Checks whether a T entry with the specified name exists.
 */
class HasNamedEntryT(private val name: String): (SessionState) -> Boolean {
  /**
   * Checks key presence only; the stored value is never inspected.
   */
  override operator fun invoke(s: SessionState) = s.namedEntriesT.containsKey(name)
}
