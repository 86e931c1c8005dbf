/*
 * Receives flag updates and status changes. The accept method lets an implementation filter calls,
 * and by default it admits every one.
 */
package app.flags;

import androidx.annotation.NonNull;

import app.image.RendererConfiguration;
import com.launchdarkly.sdk.LDContext;
import com.launchdarkly.sdk.android.x_2$a;

public interface FlagListener {
    /**
     * Ignores both arguments and returns true unless overridden.
     */
    default public boolean accept(boolean show, LDContext context) {
        return true;
    }

    public void onUpdate(@NonNull RendererConfiguration config);

    public void onStatus(@NonNull x_2$a config);
}
