/*
 * Replaces the session's targets with the object given at construction; storing null removes the
 * targets, which makes TipRemover do nothing.
 */
package app.accounts.viewmodel2

import nz.co.belretro.droidbanking.features.activity.models.TargetsDTO

class TargetsSetter(private val targets: TargetsDTO?) : Function1<SessionManager.SessionState, Unit> {
    override fun invoke(session: SessionManager.SessionState) {
        session.targets = targets
    }
}
