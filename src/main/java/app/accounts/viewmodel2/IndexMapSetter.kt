/*
 * Assigns the given String-to-Int map as the session's index map, using the instance that was
 * passed in.
 */
package app.accounts.viewmodel2

class IndexMapSetter(private val map: HashMap<String, Int>) : Function1<SessionManager.SessionState, Unit> {
  override fun invoke(session: SessionManager.SessionState) {
    session.indexMap = map
  }
}
