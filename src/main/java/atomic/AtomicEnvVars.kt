/*
 * Holds the API host, environment id and key passed to submitRequest.
 */
package atomic

public data class AtomicEnvVars(
    val apiHost: String,
    val environmentId: String,
    val apiKey: String,
)
