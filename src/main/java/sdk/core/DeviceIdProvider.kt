package sdk.core

import java.util.concurrent.ConcurrentHashMap

/**
 * The SDK's connection settings as the host hands them in (AtomicSdkFacade.submitRequest), keyed
 * API_HOST, ENVIRONMENT_ID and API_KEY. A setting not yet given reads as "".
 */
object DeviceIdProvider {
    val headers: MutableMap<String, String> = ConcurrentHashMap()

    /** The API host: the base URL of the feed service. */
    fun deviceId(): String = headers["API_HOST"] ?: ""

    /** The environment (site) id: the {id} path of each request. */
    fun getId(): String = headers["ENVIRONMENT_ID"] ?: ""

    /** The API key, sent as X-Atomic-SDK-API-Key. */
    fun getDeviceId(): String = headers["API_KEY"] ?: ""
}
