/*
 * Finds the date list stored under one key in the session's tax settings and returns what
 * DeepCopyUtil.deepCopy gives for it.
 */
package app.accounts.viewmodel2

import java.util.Date
import nz.co.belretro.droidbanking.util.DeepCopyUtil

class SessionDatesLookup(private val key: String) : Function1<SessionManager.SessionState, MutableList<Date?>?> {
    override fun invoke(session: SessionManager.SessionState): MutableList<Date?>? {
      // With no tax settings there is nothing to look up, so the method returns null at once.
      val taxSettings = session.taxSettings ?: return null
      val original = taxSettings.datesByKey[key]

      // If the key is missing, original is null here and is still passed to deepCopy.
      val copy = DeepCopyUtil.deepCopy(original)

      return copy
    }
}
