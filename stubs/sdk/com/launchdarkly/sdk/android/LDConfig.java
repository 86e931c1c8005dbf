/*
 * Stand-in for the LaunchDarkly Android client (com.launchdarkly:launchdarkly-android-client-sdk), which
 * no reachable registry serves. No network: it fetches no flags, so every flag answers its default.
 * Only the members the app calls, under the client's own names.
 */
package com.launchdarkly.sdk.android;

import com.launchdarkly.sdk.android.integrations.HttpConfigurationBuilder;
import com.launchdarkly.sdk.android.integrations.PollingDataSourceBuilder;
import com.launchdarkly.sdk.android.integrations.ServiceEndpointsBuilder;

public final class LDConfig {

    public final String mobileKey;
    /**
     * Stays null when not set in this stub, and LDClient then fetches no flags, unlike
     * LaunchDarkly, which falls back to its own default service endpoints.
     */
    public final ServiceEndpointsBuilder serviceEndpoints;
    /**
     * Stays null when not set in this stub, unlike LaunchDarkly, whose default data source is
     * streaming.
     */
    public final PollingDataSourceBuilder dataSource;
    public final HttpConfigurationBuilder http;
    public final boolean diagnosticOptOut;
    public final boolean disableBackgroundUpdating;

    LDConfig(Builder builder) {
        this.mobileKey = builder.mobileKey;
        this.serviceEndpoints = builder.serviceEndpoints;
        this.dataSource = builder.dataSource;
        this.http = builder.http;
        this.diagnosticOptOut = builder.diagnosticOptOut;
        this.disableBackgroundUpdating = builder.disableBackgroundUpdating;
    }

    public static final class Builder {
        private String mobileKey;
        private ServiceEndpointsBuilder serviceEndpoints;
        private PollingDataSourceBuilder dataSource;
        private HttpConfigurationBuilder http;
        private boolean diagnosticOptOut;
        private boolean disableBackgroundUpdating;

        public Builder mobileKey(String mobileKey) {
            this.mobileKey = mobileKey;
            return this;
        }

        public Builder serviceEndpoints(ServiceEndpointsBuilder serviceEndpoints) {
            this.serviceEndpoints = serviceEndpoints;
            return this;
        }

        public Builder dataSource(PollingDataSourceBuilder dataSource) {
            this.dataSource = dataSource;
            return this;
        }

        public Builder http(HttpConfigurationBuilder http) {
            this.http = http;
            return this;
        }

        public Builder diagnosticOptOut(boolean diagnosticOptOut) {
            this.diagnosticOptOut = diagnosticOptOut;
            return this;
        }

        public Builder disableBackgroundUpdating(boolean disableBackgroundUpdating) {
            this.disableBackgroundUpdating = disableBackgroundUpdating;
            return this;
        }

        public LDConfig build() {
            return new LDConfig(this);
        }
    }
}
