package app.network

import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The result of a Retrofit call: the HTTP response, its parsed body (null unless the status is
 * 2xx) and, on failure, the error body.
 */
class ApiResponse<T>(val response: Response<T>) {
    val data: T? get() = response.body()
    val errorBody: ResponseBody? get() = response.errorBody()

    companion object {
        @JvmStatic
        fun <T> error(code: Int, body: ResponseBody): ApiResponse<T> = ApiResponse(Response.error(code, body))
    }
}
