package app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Shared stateless callback; it takes the ActivityResult and does nothing further.
 */
public final class ActivityResultListener
        implements ActivityResultCallback<ActivityResult> {

    public static final ActivityResultListener instance = new ActivityResultListener();

    @Override
    public final void onActivityResult(ActivityResult result) {
        ActivityResult activityResult = result;
    }
}
