/*
 * Runnable that reports a failed query to the provider's result handler. When the query flags an
 * authorization error, its message is replaced with the timeout string. Nothing happens when no
 * handler is set.
 */
package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers

import nz.co.belretro.droidbanking.R

internal class ApiErrorDispatcher(private val query: ApiNetworkRequestProvider.ApiJsonRequestQuery,
																	private val provider: ApiNetworkRequestProvider) : Runnable {
  override fun run() {
    val errorMessage: String
    if (query.isAuthorizationError()) {
      errorMessage = provider.context.getString(R.string.rest_api_request_timeout_message)
    } else {
      errorMessage = query.errorString
    }

    provider.resultHandler?.onFailure(query.statusCode, errorMessage)
  }
}
