/*
 * Launches each Intent it observes by handing it straight to the activity's startActivity, so the
 * source that emits intents decides which screen opens next.
 */
package accounts.summary.listeners;

import android.content.Intent;

import androidx.lifecycle.Observer;

import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryActivity;

public final class ActivityStartObserver implements Observer<Intent> {
    public final PersonalAccountSummaryActivity activity;

    public ActivityStartObserver(PersonalAccountSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Intent intent) {
        activity.startActivity(intent);
    }
}
