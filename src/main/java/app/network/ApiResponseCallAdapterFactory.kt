/*
 * Retrofit asks get() about each service method's return type, and only Call<ApiResponse<X>> is
 * accepted: Retrofit then parses bodies as X, and adapt() wraps each call in ApiResponseCall. The
 * wrapper passes running, cancelling and cloning to the inner call and hands back the inner
 * response inside a successful outer one.
 */
package app.network

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets Retrofit interfaces return [ApiResponse] (directly from a suspend function, or as
 * Call<ApiResponse<T>>): every HTTP answer, successful or not, arrives as an ApiResponse; only
 * network failures throw.
 */
class ApiResponseCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try its next adapter factory. A Call with no type argument
        // is refused too.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val wrapped = getParameterUpperBound(0, returnType)
        // For example, Call<ApiResponse<User>> passes both checks, while Call<User> or a raw
        // ApiResponse returns null.
        if (getRawType(wrapped) != ApiResponse::class.java || wrapped !is ParameterizedType) return null
        val bodyType = getParameterUpperBound(0, wrapped)
        return object : CallAdapter<Any, Call<ApiResponse<Any>>> {
            // The converter parses the body as the inner type (User in the example), not as
            // ApiResponse.
            override fun responseType(): Type = bodyType

            override fun adapt(call: Call<Any>): Call<ApiResponse<Any>> = ApiResponseCall(call)
        }
    }

    private class ApiResponseCall<T>(private val delegate: Call<T>) : Call<ApiResponse<T>> {
        override fun enqueue(callback: Callback<ApiResponse<T>>) {
            delegate.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    // A 404 or 500 also arrives here and is wrapped as a success, so callers read
                    // the status from ApiResponse.response.
                    callback.onResponse(this@ApiResponseCall, Response.success(ApiResponse(response)))
                }

                // Network and conversion failures are passed on unchanged, reported against the
                // outer call.
                override fun onFailure(call: Call<T>, t: Throwable) {
                    callback.onFailure(this@ApiResponseCall, t)
                }
            })
        }

        /**
         * The synchronous path wraps in the same way, and exceptions from the inner execute()
         * propagate.
         */
        override fun execute(): Response<ApiResponse<T>> = Response.success(ApiResponse(delegate.execute()))

        /**
         * Cloning wraps a clone of the inner call, so the copy can run again.
         */
        override fun clone(): Call<ApiResponse<T>> = ApiResponseCall(delegate.clone())

        override fun isExecuted(): Boolean = delegate.isExecuted

        override fun cancel() = delegate.cancel()

        override fun isCanceled(): Boolean = delegate.isCanceled

        override fun request(): Request = delegate.request()

        override fun timeout(): Timeout = delegate.timeout()
    }
}
