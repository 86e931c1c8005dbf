/*
 * Reads the targets object from the session state; TipRemover edits the tips list inside this same
 * object.
 */
package app.accounts.viewmodel2

import nz.co.belretro.droidbanking.features.activity.models.TargetsDTO

object TargetsGetter : Function1<SessionManager.SessionState, TargetsDTO?> {
    override fun invoke(session: SessionManager.SessionState): TargetsDTO? = session.targets
}
