/*
 * Trust manager that returns an empty accepted-issuer array and raises no CertificateException
 * from either check, whatever chain or authType is passed.
 */
package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers

import android.annotation.SuppressLint
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

// Accepts every certificate chain without checking it
internal class TrustAllX509TrustManager : X509TrustManager {
	override fun getAcceptedIssuers() = arrayOf<X509Certificate>()

	/**
	 * SuppressLint only silences the Android lint check of the same name.
	 */
	@SuppressLint("TrustAllX509TrustManager") override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {

	}

	@SuppressLint("TrustAllX509TrustManager") override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {

	}
}
