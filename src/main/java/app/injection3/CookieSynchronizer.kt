package app.injection3

/**
 * Keeps the web views' cookies in step with the app's own session cookies.
 */
interface CookieSynchronizer {
    fun clearCookies()

    fun syncCookies()
}
