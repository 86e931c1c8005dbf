/*
 * Copies every cookie in the app's cookie storage into the platform WebView CookieManager, or
 * removes them all from it, so web content sees the same cookies as the client.
 */
package app.injection3

import app.android.AndroidFacade
import app.network3.CookieStorage
import java.net.HttpCookie

/**
 * Synchronises Android WebView cookies with the client cookie jar.
 */
class WebCookieSynchronizer
    (private val androidFrameworkClassFactory: AndroidFacade, private val cookieStoreProvider: CookieStorage) :
    CookieSynchronizer {

    override fun clearCookies() {
        androidFrameworkClassFactory.getCookieManager().removeAllCookies(null)
    }

    override fun syncCookies() {
        // Copy every stored cookie into Android's cookie manager
        val cookieManager = androidFrameworkClassFactory.getCookieManager()
        cookieManager.setAcceptCookie(true)
        for (cookie in cookieStoreProvider.getCookies()) {
            // Each stored cookie is cast to HttpCookie; any other type throws and stops the copy
            // part-way.
            val httpCookie = cookie as HttpCookie
            // Only name=value is written, keyed by the cookie's domain, so path, expiry and secure
            // flags are not carried over.
            cookieManager.setCookie(
                httpCookie.getDomain(),
                String.format("%s=%s", httpCookie.getName(), httpCookie.getValue())
            )
        }
        cookieManager.flush()
    }
}
