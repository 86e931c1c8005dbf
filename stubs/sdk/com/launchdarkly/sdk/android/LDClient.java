/*
 * Stand-in for the LaunchDarkly Android client (com.launchdarkly:launchdarkly-android-client-sdk), which
 * no reachable registry serves. Like the client's polling data source it fetches the context's flag values from
 * the configured polling endpoint ({base}/msdk/evalx/contexts/{context JSON, base64url}); a flag it has not
 * fetched answers its default. Only the members the app calls, under the client's own names.
 */
package com.launchdarkly.sdk.android;

import android.app.Application;

import com.launchdarkly.sdk.EvaluationDetail;
import com.launchdarkly.sdk.EvaluationReason;
import com.launchdarkly.sdk.LDContext;
import com.launchdarkly.sdk.LDValue;

import com.launchdarkly.sdk.json.JsonSerialization;

import java.io.Closeable;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public final class LDClient implements Closeable {

    private final LDConfig config;
    private volatile LDContext context;
    private volatile LDValue flags = LDValue.ofNull();

    private LDClient(LDConfig config, LDContext context) {
        this.config = config;
        this.context = context;
    }

    /** Creates the client for the given evaluation context. */
    public static LDClient init(Application application, LDConfig config, LDContext context) {
        LDClient client = new LDClient(config, context);
        client.identify(context);
        return client;
    }

    /** Switches the evaluation context and fetches its flags in the background; the future completes when they are in. */
    public Future<Void> identify(LDContext context) {
        this.context = context;
        return CompletableFuture.runAsync(() -> poll(context));
    }

    /** The fetched flag's value; a flag not fetched answers the default, with the reason FLAG_NOT_FOUND. */
    public EvaluationDetail<LDValue> jsonValueVariationDetail(String flagKey, LDValue defaultValue) {
        LDValue flag = flags.get(flagKey);
        if (flag.isNull()) {
            return EvaluationDetail.error(EvaluationReason.ErrorKind.FLAG_NOT_FOUND, LDValue.normalize(defaultValue));
        }
        return EvaluationDetail.fromValue(flag.get("value"), flag.get("variation").intValue(), EvaluationReason.fallthrough());
    }

    /** One poll of the flags for the context; when the endpoint can't be reached the flags stay as they were. */
    private void poll(LDContext context) {
        if (config.serviceEndpoints == null || config.serviceEndpoints.polling == null) {
            return;
        }
        String encoded = Base64.getUrlEncoder().encodeToString(JsonSerialization.serialize(context).getBytes(StandardCharsets.UTF_8));
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(config.serviceEndpoints.polling + "/msdk/evalx/contexts/" + encoded).openConnection();
            connection.setRequestProperty("Authorization", config.mobileKey);
            if (connection.getResponseCode() == 200) {
                try (InputStream in = connection.getInputStream()) {
                    flags = LDValue.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
        } catch (java.io.IOException | RuntimeException e) {
            // Offline: the client keeps the flags it had.
        }
    }

    @Override
    public void close() {
    }
}
