/*
 * Immutable bundle of the thirteen settings a flag client is built from: keys, collaborators,
 * evaluation context, environment, caching, retry and mode flags. The constructor stores each
 * argument as given, with no checks or copies, so every field is exactly what the caller passed.
 */
package app.flags;

import com.launchdarkly.sdk.LDContext;
import com.launchdarkly.sdk.android.p0;
import retry.RetryPolicy;
import app.metadata.MetadataProvider;
import logging.FlagLogger;

public class FlagClientConfig {

    public final String flagKey;
    public final MetadataProvider listener;
    public final FlagLogger dataSource;
    public final p0 platformConfig;
    public final FlagOptions options;
    public final String namespace;
    public final boolean online;
    public final LDContext evaluationContext;
    /**
     * Its overrides map was copied when the EnvironmentConfig was built.
     */
    public final EnvironmentConfig environment;
    public final boolean cacheEnabled;
    /**
     * This is a boxed Boolean, so it can be null, unlike the primitive boolean fields.
     */
    public final Boolean defaultValue;
    public final RetryPolicy retryPolicy;
    public final boolean strictMode;


    /**
     * Several neighbouring parameters share a type (two Strings, several booleans), so swapped
     * arguments compile without error. Keep calls in this exact order.
     */
    public FlagClientConfig(
            String flagKey,
            MetadataProvider listener,
            FlagLogger dataSource,
            p0 platformConfig,
            FlagOptions options,
            String namespace,
            boolean online,
            LDContext evaluationContext,
            EnvironmentConfig environment,
            boolean cacheEnabled,
            Boolean defaultValue,
            RetryPolicy retryPolicy,
            boolean strictMode) {
        this.flagKey = flagKey;
        this.listener = listener;
        this.dataSource = dataSource;
        this.platformConfig = platformConfig;
        this.options = options;
        this.namespace = namespace;
        this.online = online;
        this.evaluationContext = evaluationContext;
        this.environment = environment;
        this.cacheEnabled = cacheEnabled;
        this.defaultValue = defaultValue;
        this.retryPolicy = retryPolicy;
        this.strictMode = strictMode;
    }
}
