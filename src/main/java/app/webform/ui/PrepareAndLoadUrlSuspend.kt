/*
 * Only after the two-factor check succeeds is the form URL, resolved against the base URL when
 * relative, published to webFormUrl with loading switched on.
 */
package app.webform.ui

import nz.co.belretro.droidbanking.apply.web.logic.models.WebFormViewModel

suspend fun WebFormViewModel.prepareAndLoadUrl() {
  if (secondFactorAuth.isPerform2faWithErrorHandlingSuccessful()) {
    // Relative paths are resolved against the base URL
    val urlWithSchemeAndPath = if (androidFacade.parseUri(arguments.url).isRelative) {
      urlProvider.baseUrl() + arguments.url
    } else {
      arguments.url
    }

    setLoading(true)
    webFormUrl.value = urlWithSchemeAndPath
  }
}
