/*
 * Stand-in for the LaunchDarkly Android client (com.launchdarkly:launchdarkly-android-client-sdk), which
 * no reachable registry serves. No network: it fetches no flags, so every flag answers its default.
 * Only the members the app calls, under the client's own names.
 */
package com.launchdarkly.sdk.android;

import com.launchdarkly.sdk.android.integrations.HttpConfigurationBuilder;
import com.launchdarkly.sdk.android.integrations.PollingDataSourceBuilder;
import com.launchdarkly.sdk.android.integrations.ServiceEndpointsBuilder;

public final class Components {

    private Components() {
    }

    public static ServiceEndpointsBuilder serviceEndpoints() {
        return new ServiceEndpointsBuilder();
    }

    public static PollingDataSourceBuilder pollingDataSource() {
        return new PollingDataSourceBuilder();
    }

    public static HttpConfigurationBuilder httpConfiguration() {
        return new HttpConfigurationBuilder();
    }
}
