package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState

/**
 * Checks whether a V entry with the specified name exists.
 */
class HasNamedEntryV(private val name: String): (SessionState) -> Boolean {
  /**
   * Checks key presence only; the stored value is never inspected.
   */
  override operator fun invoke(s: SessionState) = s.namedEntriesV.containsKey(name)
}
