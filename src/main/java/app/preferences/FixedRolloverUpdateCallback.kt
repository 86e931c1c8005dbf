package app.preferences

import app.network3.NetworkService
import util.lang.StringUtils
import nz.co.belretro.droidbanking.R

class FixedRolloverUpdateCallback(
    private val presenter: FixedRolloverCallbackUpdatePresenter
) : NetworkService.RequestListener {

  override fun onRequestFailure(
      statusCode: Int,
      errorMessage: String?
  ) {
    // With no view attached the message is dropped. A null message falls back to the general fatal
    // error string.
    presenter.view?.onRequestFailure(
        StringUtils.defaultIfEmpty(errorMessage, presenter.context.getString(R.string.general_fatal_error))!! as String
    )
  }

  override fun onError(
      statusCode: Int,
      errorMesssage: String?
  ) {
    presenter.view?.onFailure(
        StringUtils.defaultIfEmpty(errorMesssage, presenter.context.getString(R.string.error_generic))!! as String
    )
  }

  override fun onResponse(jsonResponse: String?) {
    presenter.view?.onPreferenceUpdated()
  }
}
