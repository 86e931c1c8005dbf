/*
 * Receives an OkHttp client builder so an implementation can change its settings.
 */
package app.network3;

import okhttp3.OkHttpClient;

public interface HttpClientConfigurer {
    void configure(OkHttpClient.Builder builder);
}
