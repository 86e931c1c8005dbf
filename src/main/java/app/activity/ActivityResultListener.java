package app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Shared stateless callback; it casts the result to ActivityResult and does nothing further.
 */
public final class ActivityResultListener
        implements ActivityResultCallback {

    public static final ActivityResultListener instance = new ActivityResultListener();

    @Override
    public final void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
    }
}
