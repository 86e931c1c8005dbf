package app.maybe

/**
 * What is known about a failed call to the action-card service: the HTTP status, the endpoint,
 * and the app, container, card and token it was made for.
 */
data class ApiErrorBody(
    val statusCode: Int,
    val endPoint: String,
    val appId: String? = null,
    val containerId: String? = null,
    val cardInstanceId: String? = null,
    val token: String? = null,
)
