/*
 * Click handler that closes the What's New screen by finishing the activity it was created with.
 * Nothing is saved or reported first.
 */
package app.whatsnew2;

import android.view.View;

import nz.co.belretro.droidbanking.features.whatsnew.ui.WhatsNewActivity;

public final class WhatsNewDismissClickListener implements View.OnClickListener {
    public final WhatsNewActivity activity;

    public WhatsNewDismissClickListener(WhatsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = WhatsNewActivity.STABILITY_FLAGS;
        activity.finish();
    }
}
