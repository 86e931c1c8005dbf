/*
 * Abstracts cookie state for HTTP requests around a java.net CookieManager, letting callers
 * replace or load its CookieStore and read session details such as the id and expiry.
 */
package app.network3;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.util.List;

public interface CookieStorage {
    void clearCookies();

    void flush();

    long getExpiry();

    CookieManager getCookieManager();

    List<HttpCookie> getCookies();

    String getSessionId();

    boolean isEnabled();

    void loadCookieStore(CookieStore cookieStore);

    void setCookieStore(CookieStore cookieStore);
}
