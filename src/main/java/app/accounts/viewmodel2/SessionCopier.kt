/*
 * Returns the session's tax settings run through DeepCopyUtil.deepClone; when there are no tax
 * settings, it returns null without calling deepClone.
 */
package app.accounts.viewmodel2

import app.model2.TaxSettings
import nz.co.belretro.droidbanking.util.DeepCopyUtil

object SessionCopier : Function1<SessionManager.SessionState, TaxSettings?> {
  override fun invoke(session: SessionManager.SessionState): TaxSettings? =
    session.taxSettings?.let { DeepCopyUtil.deepClone(it) }
}
