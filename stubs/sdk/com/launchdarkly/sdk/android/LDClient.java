/*
 * Stand-in for the LaunchDarkly Android client (com.launchdarkly:launchdarkly-android-client-sdk), which
 * no reachable registry serves. No network: it fetches no flags, so every flag answers its default.
 * Only the members the app calls, under the client's own names.
 */
package com.launchdarkly.sdk.android;

import android.app.Application;

import com.launchdarkly.sdk.EvaluationDetail;
import com.launchdarkly.sdk.EvaluationReason;
import com.launchdarkly.sdk.LDContext;
import com.launchdarkly.sdk.LDValue;

import java.io.Closeable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public final class LDClient implements Closeable {

    private final LDConfig config;
    private volatile LDContext context;

    private LDClient(LDConfig config, LDContext context) {
        this.config = config;
        this.context = context;
    }

    /** Creates the client for the given evaluation context. */
    public static LDClient init(Application application, LDConfig config, LDContext context) {
        return new LDClient(config, context);
    }

    /** Switches the evaluation context; done at once, as there are no flags to fetch. */
    public Future<Void> identify(LDContext context) {
        this.context = context;
        return CompletableFuture.completedFuture(null);
    }

    /** No flag is known: the default value, with the reason FLAG_NOT_FOUND. */
    public EvaluationDetail<LDValue> jsonValueVariationDetail(String flagKey, LDValue defaultValue) {
        return EvaluationDetail.error(EvaluationReason.ErrorKind.FLAG_NOT_FOUND, LDValue.normalize(defaultValue));
    }

    @Override
    public void close() {
    }
}
