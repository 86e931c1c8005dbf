/*
 * Closeable sink for flag evaluation records and context identification, with switches for online
 * and background mode.
 */
package app.flags;

import com.launchdarkly.sdk.EvaluationReason;
import com.launchdarkly.sdk.LDContext;
import com.launchdarkly.sdk.LDValue;

import java.io.Closeable;

public interface EventRecorder extends Closeable {
    void recordEvaluation(LDContext context, String key, int version, int variation, LDValue value, EvaluationReason reason, LDValue defaultValue, boolean flag, Long timestamp);

    void identify(LDContext context);

    void setOnline(boolean enabled);

    void setBackground(boolean enabled);
}
