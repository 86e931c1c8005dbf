/*
 * Stores the access token passed at construction into the session state; passing null leaves the
 * session with no token.
 */
package app.accounts.viewmodel2

import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.AccessToken

class RequestSetter(private val token: AccessToken?) : Function1<SessionManager.SessionState, Unit> {
  override fun invoke(session: SessionManager.SessionState) {
    session.accessToken = token
  }
}
