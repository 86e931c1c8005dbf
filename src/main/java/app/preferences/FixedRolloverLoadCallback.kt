/*
 * Receives the network outcome of the load started by FixedRolloverCallbackPresenter and forwards
 * it to that presenter's resultListener. A request failure becomes onError, and a server error
 * becomes onMessage. A response body is parsed with Gson into FixedRolloverCallbackPreferenceDTO
 * and delivered through onSuccess. Error messages pass through StringUtils.defaultIfEmpty, with a
 * string resource as the fallback.
 */
package app.preferences

import app.connection.ListenableConnection
import app.network3.NetworkService
import util.lang.StringUtils
import com.google.gson.Gson
import com.google.gson.p_2
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.preferences.logic.FixedRolloverCallbackPreferenceDTO

class FixedRolloverLoadCallback(
    private val presenter: FixedRolloverCallbackPresenter
) : NetworkService.RequestListener {

  /**
   * Target type for parsing the preference JSON in onResponse.
   */
  private val dtoClass: Class<out PreferencesBase> = FixedRolloverCallbackPreferenceDTO::class.java

  @Suppress("UNCHECKED_CAST")
  override fun onRequestFailure(
      statusCode: Int,
      errorMessage: String?
  ) {
    (presenter.resultListener as ListenableConnection.ResultListener<PreferencesBase>).apply {
      // A null message is replaced by the general fatal error string before being passed on.
      onError(
          statusCode,
          StringUtils.defaultIfEmpty(errorMessage, presenter.context.getString(R.string.general_fatal_error))!! as String
      )
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun onError(
      statusCode: Int,
      errorMesssage: String?
  ) {
    (presenter.resultListener as ListenableConnection.ResultListener<PreferencesBase>).apply {
      // Unlike onRequestFailure, a server-reported error goes to onMessage rather than onError,
      // with the generic error text as its fallback.
      onMessage(
          statusCode,
          StringUtils.defaultIfEmpty(errorMesssage, presenter.context.getString(R.string.error_generic))!! as String
      )
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun onResponse(jsonResponse: String?) {
    try {
      // The parsed DTO is delivered from onResponse as the listener's onSuccess.
      val dto = Gson().fromJson(jsonResponse, this.dtoClass) as PreferencesBase
      (presenter.resultListener as ListenableConnection.ResultListener<PreferencesBase>).apply {
        onSuccess(dto)
      }
    } catch (e: p_2) {
      (presenter.resultListener as ListenableConnection.ResultListener<PreferencesBase>).apply {
        // If Gson throws p_2 while parsing, the listener gets onMessage with status 0 instead of
        // onSuccess.
        onMessage(0, "")
      }
    }
  }
}
