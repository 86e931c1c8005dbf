/*
 * Mutable holder for one activity lifecycle callbacks object, initially null.
 */
package app.lifecycle2;

import android.app.Application;

public final class ActivityCallbacksHolder {
    public Application.ActivityLifecycleCallbacks callbacks;
}
