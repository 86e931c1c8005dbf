/*
 * Stand-in for the LaunchDarkly Android client (com.launchdarkly:launchdarkly-android-client-sdk), which
 * no reachable registry serves. No network: it fetches no flags, so every flag answers its default.
 * Only the members the app calls, under the client's own names.
 */
package com.launchdarkly.sdk.android.integrations;

public final class PollingDataSourceBuilder {

    public int backgroundPollIntervalMillis;
    public int pollIntervalMillis;

    public PollingDataSourceBuilder backgroundPollIntervalMillis(int millis) {
        this.backgroundPollIntervalMillis = millis;
        return this;
    }

    public PollingDataSourceBuilder pollIntervalMillis(int millis) {
        this.pollIntervalMillis = millis;
        return this;
    }
}
