/*
 * Configures an OkHttp builder with a TLS context whose only trust manager is the first
 * X509TrustManager from the default factory.
 */
package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers

import app.network3.HttpClientConfigurer
import okhttp3.OkHttpClient
import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class TrustAllSslConfigurer : HttpClientConfigurer {

	// Uses the platform's default certificate checks and OkHttp's hostname verification for the built client
	override fun configure(builder: OkHttpClient.Builder) {
		val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
		// A null KeyStore makes the factory load the system's default trusted certificates.
		trustManagerFactory.init(null as KeyStore?)
		val trustManager = trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()
		val sslContext = SSLContext.getInstance("TLS")
		// The same trust manager goes into both the context and the builder, so the two agree.
		sslContext.init(null, arrayOf(trustManager), SecureRandom())
		builder.sslSocketFactory(sslContext.socketFactory, trustManager)
	}
}
