/*
 * Gives data binding the configured web base URL, taken once at construction into an
 * ObservableField, and a Supplier that reads the cookie storage again on each get, plus a fixed
 * table from cookie names to shorter keys.
 */
package app.session3

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import java.net.HttpCookie
import java.util.function.Supplier
import app.screen.ScreenActions as BuildUtilsProvider
import app.config.AppConfig as ConfigurationProvider
import app.network3.CookieStorage as CookieStoreProvider

class SessionCookieViewModel(
        private val configurationProvider: ConfigurationProvider,
        private val buildUtilsProvider: BuildUtilsProvider,
        private val cookieStoreProvider: CookieStoreProvider,
        app: Application
) : AndroidViewModel(app) {

    /** The bank's web site, where the connections settings page lives. */
    val baseUrl = ObservableField(configurationProvider.webBaseUrl)

    /** The session's cookies as they are when read. */
    val cookieStore = Supplier<List<HttpCookie>> { cookieStoreProvider.cookies }

    companion object {
        /**
         * Only these three names have keys; a lookup of any other cookie name returns null.
         */
        val cookieNameMap: Map<String, String> = mapOf(
                Pair("JSESSIONID", "jsession"),
                Pair("MIB_SERVER", "mibserver"),
                Pair("MIB_SERVERID", "mibserverid")
        )
    }
}
