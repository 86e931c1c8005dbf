package app.webform.ui

import nz.co.belretro.droidbanking.apply.web.logic.models.WebFormViewModel

suspend fun WebFormViewModel.prepareAndLoadUrl() {
  if (accessChecker.check()) {
    // Relative paths are resolved against the base URL
    val urlWithSchemeAndPath = if (androidFacade.parseUri(featureArguments.url).isRelative) {
      // Plain concatenation, so any slash between the base URL and the relative path must already
      // be there.
      urlProvider.baseUrl() + featureArguments.url
    } else {
      featureArguments.url
    }

    loader.show()
    webFormUrl.value = urlWithSchemeAndPath
  }
}
