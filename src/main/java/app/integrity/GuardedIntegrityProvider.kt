/*
 * Returns null at once for a null url; otherwise it shows progress, then returns the integrity
 * token for that url.
 */
package app.integrity

import app.devices.DeviceAuthApi
import app.devices.DeviceNameApi
import app.screen.ScreenActions

class GuardedIntegrityProvider(
  private val playIntegrityProvider: DeviceNameApi,
  private val buildUtilsProvider: ScreenActions
) : DeviceAuthApi {

  override suspend fun requestToken(
    url: String?
  ): String? {
    if (url == null) {
      return null
    }
    // Progress is shown before the suspending request starts.
    buildUtilsProvider.showProgress()

    return playIntegrityProvider.requestIntegrityToken(url)
  }
}
