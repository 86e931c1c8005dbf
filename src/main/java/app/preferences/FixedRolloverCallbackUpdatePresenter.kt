/*
 * Writes the fixed rollover callback preference back to the server, to the same path the load
 * presenter reads. attachView wraps an AccountDetailsCallback in a proxy that acts as the
 * FixedRolloverCallback view. setPreference serialises the DTO with Gson and sends it with
 * putJson, and FixedRolloverUpdateCallback reports the result to view. Call attachView before
 * setPreference, because the update callback drops every result while view is null.
 */
package app.preferences

import android.content.Context
import presenter.ProxyFactory
import app.network3.NetworkService
import app.preferences2.FixedRolloverView
import app.rollover.AccountDetailsCallback
import com.google.gson.Gson
import nz.co.belretro.droidbanking.features.preferences.logic.FixedRolloverCallbackPreferenceDTO

class FixedRolloverCallbackUpdatePresenter(
    val context: Context,
    private val networkRequestProvider: NetworkService
) : FixedRolloverView {
  var view: FixedRolloverView.FixedRolloverCallback? = null

  fun attachView(accountDetailsCallback: AccountDetailsCallback) {
    view = ProxyFactory.newInstance(
        FixedRolloverView.FixedRolloverCallback::class.java, accountDetailsCallback
    ) as FixedRolloverView.FixedRolloverCallback
  }

  override fun setPreference(preferences: FixedRolloverCallbackPreferenceDTO) {
    val gson = Gson()
    val preferencesJson =
        gson.toJson(preferences, FixedRolloverCallbackPreferenceDTO::class.java)

    val url = "/api/preferences/$ACCOUNT_ROLLOVER_CALLBACK_PATH"
    val requestHandler = FixedRolloverUpdateCallback(this)
    networkRequestProvider.putJson(
        "UpdateCustomerPreferenceQuery", url, preferencesJson, requestHandler
    )
  }
}
