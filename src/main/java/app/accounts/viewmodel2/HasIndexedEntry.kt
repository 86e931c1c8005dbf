package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState

/**
 * Checks whether there is an entry at a specific index.
 */
class HasIndexedEntry(private val index: Int): (SessionState) -> Boolean {
  /**
   * A slot holding null reads the same as no entry.
   */
  override operator fun invoke(s: SessionState) = s.indexedEntries[index] != null
}
