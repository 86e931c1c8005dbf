/*
 * Runnable that delivers a query's outcome to the provider's result handler. An errorCode of 0
 * passes the JSON body, or an empty string when that is null. Any other code is logged first.
 */
package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers

internal class ApiResponseDispatcher(private val query: ApiNetworkRequestProvider.ApiJsonRequestQuery,
                            private val provider: ApiNetworkRequestProvider) : Runnable {

	override fun run() {
		if (query.errorCode == 0) {
			provider.resultHandler?.onSuccess(query.jsonResponse ?: "")
		} else {
			val queryException = Exception(query.errorString)
			provider.crashlyticsProvider.logError(queryException)

			// Codes 900 and 901 are reported as they are, and any other error reports the HTTP
			// status instead.
			if (query.errorCode == 901
					|| query.errorCode == 900) {
				provider.resultHandler?.onFailure(query.errorCode, query.errorString)
			} else {
				provider.resultHandler?.onFailure(query.statusCode, query.errorString)
			}
		}
	}
}
