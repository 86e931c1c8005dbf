/*
 * Releases the activity's postponed enter transition on the body view's first layout change. It
 * then unregisters itself so that later layouts do not start the transition again.
 */
package nz.co.belretro.droidbanking.features.accounts.summary.ui;

import android.view.View;

public final class PostponedEnterListener implements View.OnLayoutChangeListener {
    public final ActivityEventHandler handler;

    public PostponedEnterListener(ActivityEventHandler receiver) {
        this.handler = receiver;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        handler.activity.startPostponedEnterTransition();
        handler.activity.bodyView.removeOnLayoutChangeListener(this);
    }
}
