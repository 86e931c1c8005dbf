/*
 * Keeps one in-memory CookieManager for the session and copies its cookies to and from other
 * CookieStores. A read-write lock lets the lookups run together while blocking them during copies
 * and flush, which are also @Synchronized on the instance. loadCookieStore replaces the managed
 * cookies with those of a caller's store and stamps a time that getExpiry returns. setCookieStore
 * overwrites a caller's store with the managed cookies, and flush empties everything and resets
 * the stamp to 0.
 */
package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers

import android.os.SystemClock
import logging.Logger
import app.network3.CookieStorage
import java.net.CookieManager
import java.net.CookieStore
import java.net.HttpCookie
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

class SessionCookieProvider : CookieStorage {
    private val manager = CookieManager()
    private val cookieLock = ReentrantReadWriteLock()
    /**
     * Holds a SystemClock.elapsedRealtime value in milliseconds that clearCookies sets, and is 0
     * before that and after flush.
     */
    private var lastAccessTime = 0L

    override fun getCookieManager(): CookieManager = manager

    // True when a JSESSIONID cookie with a non-blank value is present
    override fun isEnabled(): Boolean =
        cookieLock.read {
            // The name match is exact and case-sensitive. A JSESSIONID whose value is blank counts
            // as absent.
            manager.cookieStore.cookies
                .any { "JSESSIONID" == it.name && !it.value.isNullOrBlank() }
        }

    override fun getCookies(): List<HttpCookie> = cookieLock.read { manager.cookieStore.cookies }

    override fun getExpiry(): Long = lastAccessTime

    // Stores the current elapsed realtime as the last access time
    override fun clearCookies() {
        lastAccessTime = SystemClock.elapsedRealtime()
    }

    @Synchronized
    fun copyCookies(source: CookieStore, target: CookieStore) {
        // The URIs are read first, and then each URI's cookies are added to the target.
        val urls = source.getURIs()

        // The target is emptied first, so afterwards it holds only the source's cookies, not a
        // merge.
        target.removeAll()

        for (uri in urls) {
            // A null result is logged as 0 cookies and adds nothing.
            val cookies = source.get(uri)
            Logger.v("There are %d cookies for uri %s.", cookies?.size ?: 0, uri.toASCIIString())
            cookies?.forEach {
                Logger.v("class=%s, name=%s", it.javaClass.name, it.name)
                target.add(uri, it)
            }
        }
    }

    @Synchronized
    override fun setCookieStore(localCookieStore: CookieStore) {
        // Takes the write lock although the managed store is only read here as the copy source, so
        // no lookup overlaps the copy.
        cookieLock.write {
            val store = manager.cookieStore
            copyCookies(store, localCookieStore)
        }
    }

    @Synchronized
    override fun loadCookieStore(localCookieStore: CookieStore) {
        cookieLock.write {
            val store = manager.cookieStore
            // Replaces the managed cookies with the caller's, then clearCookies stamps the load
            // time read by getExpiry.
            copyCookies(localCookieStore, store)
            clearCookies()
        }
    }

    @Synchronized
    override fun flush() {
        cookieLock.write {
            manager.cookieStore.removeAll()
            lastAccessTime = 0L
        }
    }

    /**
     * Unlike isEnabled, this returns the first JSESSIONID value even when it is blank, and returns
     * null only when no such cookie exists.
     */
    override fun getSessionId(): String? =
        cookieLock.read {
            manager.cookieStore.cookies
                .firstOrNull { "JSESSIONID" == it.name }
                ?.value
        }
}
