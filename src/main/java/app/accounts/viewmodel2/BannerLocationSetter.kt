/*
 * Captures a banner location, which may be null, when constructed, and writes it into the session
 * state each time it is invoked.
 */
package app.accounts.viewmodel2

import nz.co.belretro.droidbanking.features.managedocuments.logic.providers.BannerLocation

class BannerLocationSetter(private val location: BannerLocation?) : Function1<SessionManager.SessionState, Unit> {
  override fun invoke(session: SessionManager.SessionState) {
    session.bannerLocation = location
  }
}
