/*
 * OkHttp interceptor that adds an X-API-CLIENT-ID header, read from a string resource, to each
 * request. It rebuilds the request through newBuilder because OkHttp requests are immutable.
 */
package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers

import android.content.Context
import nz.co.belretro.droidbanking.R
import okhttp3.Interceptor
import okhttp3.Response

class ClientIdInterceptor(
  val context: Context
):Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    var request = chain.request()
    request = request.newBuilder().addHeader(
      "X-API-CLIENT-ID",
      context.getString(R.string.x_api_client_id_personal)
    ).build()
    return chain.proceed(request)
  }
}
