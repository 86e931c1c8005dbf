/*
 * Loads the fixed rollover callback preference. refresh sends a JSON query for the flag path, and
 * FixedRolloverLoadCallback reports the outcome to this presenter's resultListener. The listener
 * type is cast from the raw ResultListener class to its generic form, so unchecked casts are
 * suppressed.
 */
package app.preferences

import android.content.Context
import app.connection.ListenableConnection
import presenter.BasePresenter
import app.network3.NetworkService
import app.preferences2.SettingsView

// Path of the fixed rollover callback flag below the preferences API
internal const val ACCOUNT_ROLLOVER_CALLBACK_PATH = "flags/fixedRolloverCallbackRequested"

@Suppress("UNCHECKED_CAST")
class FixedRolloverCallbackPresenter(
    val context: Context,
    private val networkRequestProvider: NetworkService
) : BasePresenter<ListenableConnection.ResultListener<PreferencesBase>>(
    ListenableConnection.ResultListener::class.java as Class<ListenableConnection.ResultListener<PreferencesBase>>
),
    SettingsView {

  override fun refresh() {
    val url = "/api/preferences/${ACCOUNT_ROLLOVER_CALLBACK_PATH}"
    // The callback keeps this presenter so it can reach resultListener and context when the answer
    // arrives.
    val requestListener = FixedRolloverLoadCallback(this)
    networkRequestProvider.buildJsonQuery("GetCustomerPreferenceQuery", url, requestListener)
  }
}
