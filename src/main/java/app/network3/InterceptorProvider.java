/*
 * Hands out OkHttp Interceptor instances through three separate factory methods.
 */
package app.network3;

import okhttp3.Interceptor;

public interface InterceptorProvider {
    Interceptor createAuthInterceptor();

    Interceptor createLoggingInterceptor();

    Interceptor createRetryInterceptor();
}
