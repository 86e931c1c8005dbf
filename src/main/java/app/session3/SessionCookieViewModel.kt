package app.session3

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.screen.ScreenActions as BuildUtilsProvider
import app.config.AppConfig as ConfigurationProvider
import app.network3.CookieStorage as CookieStoreProvider

class SessionCookieViewModel(
        private val configurationProvider: ConfigurationProvider,
        private val buildUtilsProvider: BuildUtilsProvider,
        private val cookieStoreProvider: CookieStoreProvider,
        app: Application
) : AndroidViewModel(app) {

    companion object {
        /**
         * Maps each session cookie name to its short key. Looking up any other name yields null.
         */
        val cookieNameMap: Map<String, String> = mapOf(
                Pair("JSESSIONID", "jsession"),
                Pair("MIB_SERVER", "mibserver"),
                Pair("MIB_SERVERID", "mibserverid")
        )
    }
}
