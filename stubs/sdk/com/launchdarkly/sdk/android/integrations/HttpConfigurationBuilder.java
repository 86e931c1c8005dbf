/*
 * Stand-in for the LaunchDarkly Android client (com.launchdarkly:launchdarkly-android-client-sdk), which
 * no reachable registry serves. No network: it fetches no flags, so every flag answers its default.
 * Only the members the app calls, under the client's own names.
 */
package com.launchdarkly.sdk.android.integrations;

public final class HttpConfigurationBuilder {

    public int connectTimeoutMillis;

    public HttpConfigurationBuilder connectTimeoutMillis(int millis) {
        this.connectTimeoutMillis = millis;
        return this;
    }
}
