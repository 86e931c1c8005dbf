/*
 * Sends API queries to update credentials, change a PIN and accept a token, and reports the
 * outcome to a login result handler registered through setCallback. Each LoginListener method
 * builds an ApiJsonRequestQuery, which targets the configured API base URL without the session
 * cookie, adds the API key header and goes through the shared authorization interceptor. The
 * method then sends the query with an ApiResponseDispatcher and an ApiErrorDispatcher, each given
 * both the query and this provider.
 */
package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers

import android.content.Context
import app.config.AppConfig
import app.logging3.ErrorLogger
import app.network3.CookieStorage
import app.network3.LoginListener
import nz.co.belretro.droidbanking.queries.JsonRequestQuery
import okhttp3.Interceptor
import okhttp3.Request
import presenter.BasePresenter
import app.screen.ScreenActions

class ApiNetworkRequestProvider(
  val context: Context,
  val crashlyticsProvider: ErrorLogger,
  val configurationProvider: AppConfig,
  val cookieStoreProvider: CookieStorage,
  val buildUtilsProvider: ScreenActions,
  val tokenInterceptor: AuthorizationHeaderInterceptor
) : BasePresenter<LoginListener.LoginResultHandler>(LoginListener.LoginResultHandler::class.java),
  LoginListener {

  inner class ApiJsonRequestQuery : JsonRequestQuery {

    constructor(
      queryName: String,
      url: String,
      method: String
    ) : super(queryName, url, method, emptyList())

    override fun baseUrl(): String {
      return configurationProvider.apiBaseUrl
    }

    override fun useSessionCookie(): Boolean {
      return false
    }

    /**
     * For example, code 1 with network access becomes 901, and without network access it becomes
     * 900; any other code comes from the superclass unchanged.
     */
    override fun getErrorCode(): Int {
      // 901 when the request failed with network access, 900 when there was none
      return if (mErrorCode == 1) {
        if (mHasNetworkAccess) 901 else 900
      } else {
        super.getErrorCode()
      }
    }

    /**
     * Every query gets the same tokenInterceptor instance with forceRefresh set back to false, so
     * this call changes the flag for all users of that shared interceptor.
     */
    override fun getHttpClientInterceptor(): Interceptor {
      return tokenInterceptor.apply {
        forceRefresh = false
      }
    }

    override fun setHeaders(requestBuilder: Request.Builder) {
      super.setHeaders(requestBuilder)
      // The API key header is added after the superclass headers on every request.
      requestBuilder.addHeader(
        "apikey",
        configurationProvider.apiKey
      )
      buildUtilsProvider.onCancel()
    }

    constructor(
      queryName: String,
      url: String,
      method: String,
      requestBody: String
    ) : super(queryName, url, method, requestBody, emptyList())

    fun isAuthorizationError(): Boolean = mStatusCode == 401
  }

  // region LoginListener methods

  /** The handler ApiResponseDispatcher and ApiErrorDispatcher report to. */
  val resultHandler: LoginListener.LoginResultHandler? get() = listener

  override fun setCallback(callback: LoginListener.LoginResultHandler) = addListener(callback)

  /**
   * queryName is force-unwrapped, so a null name throws before any request is built or sent.
   */
  override fun updateCredentials(queryName: String?, url: String) {
    val query = ApiJsonRequestQuery(
      queryName!!,
      url,
      "GET"
    )
    query.sendWithCompletionListener(
      ApiResponseDispatcher(query, this),
      ApiErrorDispatcher(query, this)
    )
  }

  override fun updatePin(url: String, requestBody: String) {
    val query = ApiJsonRequestQuery(
      "CardControls",
      url,
      "PUT",
      requestBody)
    query.sendWithCompletionListener(
      ApiResponseDispatcher(query, this),
      ApiErrorDispatcher(query, this)
    )
  }

  /**
   * This sends a POST to a fixed path; a null requestBody throws before the request is sent.
   */
  override fun acceptToken(requestBody: String?) {
    val query = ApiJsonRequestQuery(
      "OpenTermDeposit",
      "/v1/drameza",
      "POST",
      requestBody!!
    )
    query.sendWithCompletionListener(
      ApiResponseDispatcher(query, this),
      ApiErrorDispatcher(query, this)
    )
  }

// endregion
}
