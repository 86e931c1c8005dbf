/*
 * Builds a slash-separated user agent string once and caches it for this provider's lifetime. The
 * string holds the app name, version, WIFI or WWAN, Android release, [manufacturer] model, an
 * optional JB marker, screen width x height, a density bucket and a trailing slash. Because of the
 * cache, the network type and screen values reflect the first call only.
 */
package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.util.DisplayMetrics
import app.feature.FeatureFlags
import app.network3.NameProvider
import nz.co.belretro.droidbanking.R
import app.screen.ScreenActions
import app.util.settings.ValueSource

internal class UserAgentProvider(private val applicationContext: Context,
																 private val screenConfigProvider: ValueSource,
																 private val buildUtilsProvider: ScreenActions,
																 private val deviceInfoProvider: FeatureFlags) : NameProvider {

	/**
	 * Null until the first getName call, then reused by every later call.
	 */
	private var cachedUserAgent: String? = null

	override fun getName(): String {
			val cachedAgent = cachedUserAgent
			if (cachedAgent != null) {
				return cachedAgent
			}

			val builder = StringBuilder()
			builder.append(applicationContext.getString(R.string.useragent_appname))
			.append("/")
			.append(buildUtilsProvider.versionLookup)
			.append("/")
			val cm = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
			val networkInfo = cm.activeNetworkInfo;
			// Only an active Wi-Fi network gives WIFI; no network, or any other type such as
			// Ethernet, gives WWAN.
			builder.append(if (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI) "WIFI" else "WWAN")
			.append("/")
			.append(android.os.Build.VERSION.RELEASE)
			.append("/")
			.append("[").append(android.os.Build.MANUFACTURER).append("] ")
			.append(android.os.Build.MODEL)
			.append("/")
			// JB is added when the flags report root or the build tags contain "test-keys".
			// Otherwise the field stays empty, leaving "//" in the string.
			if(deviceInfoProvider.isRooted() || (Build.TAGS != null && Build.TAGS.contains("test-keys"))){
				builder.append("JB")
			}
			builder.append("/")
					.append(screenConfigProvider.getScreenWidthPixels())
					.append("x")
					.append(screenConfigProvider.getScreenHeightPixels())
			.append("/");
			// Thresholds in dpi: 640 and up gives 3HDPI, 480 gives 2HDPI, 320 gives XHDPI, 240
			// gives HDPI, 160 gives MDPI, and anything lower gives LDPI. For example, 420 dpi
			// fails the first two checks and gives XHDPI.
			if (screenConfigProvider.getDensityDpi() >= DisplayMetrics.DENSITY_MEDIUM * 4) {
				builder.append("3HDPI");
			} else if (screenConfigProvider.getDensityDpi() >= DisplayMetrics.DENSITY_HIGH * 2) {
				builder.append("2HDPI");
			} else if (screenConfigProvider.getDensityDpi() >= DisplayMetrics.DENSITY_MEDIUM * 2) {
				builder.append("XHDPI");
			} else if (screenConfigProvider.getDensityDpi() >= DisplayMetrics.DENSITY_HIGH) {
				builder.append("HDPI");
			} else if (screenConfigProvider.getDensityDpi() >= DisplayMetrics.DENSITY_MEDIUM) {
				builder.append("MDPI");
			} else {
				builder.append("LDPI");
			}
			builder.append("/")
			val agent = builder.toString()
			cachedUserAgent = agent;
			return agent;
		}
}
