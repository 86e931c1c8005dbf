/*
 * Two-outcome callback that delivers either a typed result or an LDFailure.
 */
package app.flags;

import com.launchdarkly.sdk.android.LDFailure;

public interface FlagCallback<T> {
    void onSuccess(T result);

    void onFailure(LDFailure failure);
}
