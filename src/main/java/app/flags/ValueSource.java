/*
 * Supplies an LDValue on demand.
 */
package app.flags;

import com.launchdarkly.sdk.LDValue;

public interface ValueSource {
    LDValue value();
}
