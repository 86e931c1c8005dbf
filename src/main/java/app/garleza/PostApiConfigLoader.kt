package app.garleza

import android.content.Context
import app.callbacks3.ListCallback
import app.connection.ListenableConnection
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.nzpostapi.models.PostApiConfigurationDTO
import postapi.ConfigurationStore
import presenter.BasePresenter

/**
 * A base abstract presenter for those screens which need the API url for consuming the New Zealand
 * Post address API.
 *
 * <b>Note</b> - You will need to override the [onConfigLoaded] method which will be called after
 * the configuration has successfully loaded.
 *
 * @param context     The current Context.
 * @param postApiConfigurationProvider  ListCallback which will provide the NZ Post address API configuration.
 */
@Suppress("UNCHECKED_CAST")
abstract class PostApiConfigLoader<T>(
        val context: Context,
        val postApiConfigurationProvider: ListCallback
) : BasePresenter<ListenableConnection.ResultListener<T>>(
        ListenableConnection.ResultListener::class.java as Class<ListenableConnection.ResultListener<T>>) {

    /**
     * The NZ Post address API key.
     */
    var apiKey: String? = null

    /**
     * Null until the configuration loads, and stays null if the loaded configuration has no URL.
     */
    var apiUrl: String? = null

    /**
     * Both onError and onMessage count as failure and show the same generic error.
     */
    init {
        postApiConfigurationProvider.registerListener(object : ListenableConnection.ResultListener<ConfigurationStore> {
            override fun onError(errorCode: Int, errorMessage: String) {
                onConfigError()
            }

            override fun onSuccess(result: ConfigurationStore) {
                // A null configuration still counts as success: apiKey and apiUrl become null and
                // onConfigLoaded still runs.
                val configuration: PostApiConfigurationDTO? = result.getConfiguration()
                // Both fields are set before onConfigLoaded, so the override reads the new values.
                apiKey = configuration?.garleZaAddressApiKey
                apiUrl = configuration?.garleZaAddressApiUrl
                onConfigLoaded()
            }

            override fun onMessage(errorCode: Int, errorMessage: String) {
                onConfigError()
            }
        })
    }

    /**
     * Does nothing when no view is attached.
     */
    fun onConfigError() {
        view?.onMessage(7, context.getString(R.string.error_generic))
    }

    /**
     * Matched on apiKey, not apiUrl. An unrecognised key, or null before loading, gives the same
     * URL as the production key.
     */
    fun getBaseUrl() = when(apiKey) {
        "PLACEHOLDER_PRODUCTION_API_KEY" -> "https://mobile.bank.example"
        "PLACEHOLDER_TEST_API_KEY" -> "https://test.bank.example"
        "PLACEHOLDER_PARTNER_API_KEY" -> "https://web.partnerbank.example"
        else -> "https://mobile.bank.example"
    }

    /**
     * Called when the configuration has successfully loaded and the API url is available.
     */
    abstract fun onConfigLoaded()

}
