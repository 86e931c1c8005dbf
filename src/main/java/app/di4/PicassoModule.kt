/*
 * Koin factory lambda that builds a Picasso instance whose downloads go through the networkClient
 * from HttpClients, so image loading shares that HTTP client.
 */
package app.di4

import app.network.HttpClients
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PicassoModule: Scope.(ParametersHolder) -> Picasso = {
  val networkClient = HttpClients.factory.get(androidContext()).networkClient
  Picasso.Builder(androidContext())
    .downloader(OkHttp3Downloader(networkClient))
    .build()
}
