package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState
import nz.co.belretro.droidbanking.domain.Resource

/**
 * Runs the session resource's permission request for a fixed array of permissions, spread as
 * varargs, and returns its result.
 */
class RequestPermissions(private val permissions: Array<Resource.ResourceItem>) : Function1<SessionState, Any> {
    override fun invoke(model: SessionState) = model.resource.requestPermissions(*permissions)
}
