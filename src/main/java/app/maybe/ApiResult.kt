package app.maybe

/**
 * The outcome of a call to the action-card service: a success with its data, an error response
 * with what is known about it, or one of the states a call can be in or end in.
 */
sealed class ApiResult {

    /** True for a 2xx response (Success). */
    val isSuccessful: Boolean
        get() = this is Success<*>

    /** A 2xx response, with its data and the stream container it belongs to. */
    data class Success<T>(val data: T?, val containerId: String? = null) : ApiResult() {
        val value: T?
            get() = data
    }

    /** A response outside 0..399, with what is known about the failed call. */
    data class ApiErrorResponse(val body: ApiErrorBody?) : ApiResult() {
        val errorBody: ApiErrorBody?
            get() = body
    }

    /** A call that failed before a response came back. */
    data class ApiFailure(val body: ApiErrorBody?) : ApiResult()

    /** A response whose body replaces the local state. */
    data class ApiResultResponse(val body: Any?) : ApiResult()

    /** A call that could not be made; code tells why (0 when no more is known). */
    data class Failure(val code: Int) : ApiResult()

    data class Error(val code: Int) : ApiResult()

    /** The server's acknowledgement of the events it has processed. */
    data class EventsProcessed(val eventIds: List<String>) : ApiResult()

    /** The ids of the cards now in the feed. */
    data class CardIds(val cardIds: List<String>) : ApiResult()

    /** A 1xx response. */
    object Informational : ApiResult()

    /** A 3xx response. */
    object Redirection : ApiResult()

    object Idle : ApiResult()

    object Loading : ApiResult()

    object Pending : ApiResult()

    object Timeout : ApiResult()

    object NetworkError : ApiResult()

    object Offline : ApiResult()

    object Cancelled : ApiResult()

    object Rejected : ApiResult()

    object Stored : ApiResult()

    object Reauthenticated : ApiResult()

    object Unknown : ApiResult()
}
