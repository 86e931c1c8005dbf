/*
 * Builds the POST request for a device access token. It passes a fixed query name, path and
 * method, plus the caller's JSON body and headers, to JsonRequestQuery. It reports that no session
 * cookie should be used, and it exposes the inherited request and response JSON for reading, with
 * the response also settable.
 */
package nz.co.belretro.droidbanking.queries.server

import nz.co.belretro.droidbanking.queries.JsonRequestQuery
import nz.co.belretro.droidbanking.util.NameValue

/**
 * Request a Device Access Token
 */
class DeviceTokenRequestQuery(
    requestBody: String,
    headerParameters: List<NameValue>
) : JsonRequestQuery(
    DEVICE_ACCESS_TOKEN_QUERY_NAME,
    DEVICE_ACCESS_TOKEN_REQUEST_URL,
    DEVICE_ACCESS_TOKEN_METHOD,
    requestBody,
    headerParameters
) {

    val requestBody: String?
        get() = jsonRequestBody

    override fun useSessionCookie() = false

    var jsonResponseBody: String
        get() = jsonResponse
        set(jsonResponseBody) {
            // The setter writes the inherited mJsonResponse field directly.
            mJsonResponse = jsonResponseBody
        }

    companion object {

        private const val DEVICE_ACCESS_TOKEN_QUERY_NAME = "DeviceAccessToken"
        private const val DEVICE_ACCESS_TOKEN_REQUEST_URL = "/api/devicetoken"
        private const val DEVICE_ACCESS_TOKEN_METHOD = "POST"

    }
}
