/*
 * Turns any exception thrown further down the OkHttp chain into one of two IOExceptions that carry
 * the request URL. With a connected active network, it probes a fixed URL through a freshly built
 * client. A successful probe means the internet works, so the target server is reported
 * unreachable. A failed or throwing probe, or no active network, is reported as no internet
 * connection. The nested no-internet exception also builds the dialog parameters shown for that
 * case.
 */
package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import http.CallExecutor
import app.network3.HttpClientFactory
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class NetworkErrorInterceptor(val context: Context, val httpClientProvider: HttpClientFactory) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    try {
      return chain.proceed(chain.request())
    } catch (ex: Exception) {
      val urlString = chain.request().url.toString()
      val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
      val networkInfo = connMgr.activeNetworkInfo
      if (networkInfo != null && networkInfo.isConnected) {
        val client = httpClientProvider.buildClient(true, null)
        // Probe a known endpoint to tell an unreachable server from a missing connection
        val request = Request.Builder().url("https://clients3.google.com/generate_204").build()
        val generatedErrorCode = try {
          val response = CallExecutor.execute(client.newCall(request))
          // use closes the probe response. isSuccessful is true for any 2xx code, such as the
          // expected 204.
          response.use { it.isSuccessful }
        } catch (probeException: Exception) {
          false
        }
        if (generatedErrorCode) {
          throw ServerUnreachableException(urlString)
        } else {
          throw NoInternetConnectionException(urlString)
        }
      } else {
        throw NoInternetConnectionException(urlString)
      }
    }
  }

  class NoInternetConnectionException(url: String) : IOException(url) {
    companion object {

      fun createNoInternetDialogParams(context: Application): DialogParams {
        val params = DialogParams()
        params.title = context.getString(R.string.NoInternetConnection_Title)
        params.message = context.getString(R.string.NoInternetConnection_Message)
        params.positiveText = context.getString(R.string.Close)
        params.useDarkTheme = true
        return params
      }
    }
  }

  class ServerUnreachableException(url: String) : IOException(url)
}
