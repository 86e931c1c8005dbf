/*
 * Produces OkHttp clients or builders from a boolean option and a CookieManager, and returns a
 * client for a given client plus an Interceptor.
 */
package app.network3;

import java.net.CookieManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public interface HttpClientFactory {
    OkHttpClient.Builder newClientBuilder(boolean flag, CookieManager cookieManager);

    OkHttpClient addInterceptor(OkHttpClient okHttpClient, Interceptor interceptor);

    OkHttpClient buildClient(boolean flag, CookieManager cookieManager);
}
