/*
 * Removes one tip from the tips list of the session's targets; if targets or tips is null, the
 * call does nothing.
 */
package app.accounts.viewmodel2

import nz.co.belretro.droidbanking.features.activity.models.TipDetailsDTO

class TipRemover(private val tip: TipDetailsDTO?) : Function1<SessionManager.SessionState, Unit> {
  override fun invoke(session: SessionManager.SessionState) {
    session.targets?.tips?.remove(tip)
  }
}
