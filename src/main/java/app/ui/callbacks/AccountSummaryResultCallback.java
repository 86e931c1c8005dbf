package app.ui.callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import nz.co.belretro.droidbanking.seldetec.youwealthv2.ui.YouWealthAccountSummaryActivityV2;

/**
 * Callback registered for an activity result; it reads one static field and otherwise has no
 * effect.
 */
public final class AccountSummaryResultCallback implements ActivityResultCallback<ActivityResult> {
    @Override
    public final void onActivityResult(ActivityResult result) {
        // The returned result is not acted on; only the activity's static state is read.
        int requestCode = YouWealthAccountSummaryActivityV2.requestCode;
    }
}
