package app.preferences

import app.network3.NetworkService
import util.lang.StringUtils
import nz.co.belretro.droidbanking.R

class FixedRolloverUpdateCallback(
    private val presenter: FixedRolloverCallbackUpdatePresenter
) : NetworkService.RequestListener {

  override fun onSuccess(
      statusCode: Int,
      result: String?
  ) {
    // With no view attached the result is dropped. A null result falls back to the general fatal
    // error string.
    presenter.view?.onSuccess(
        StringUtils.defaultIfEmpty(result, presenter.context.getString(R.string.general_fatal_error))!! as String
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
    // A response is reported to the view as a cancel.
    presenter.view?.onCancel()
  }
}
