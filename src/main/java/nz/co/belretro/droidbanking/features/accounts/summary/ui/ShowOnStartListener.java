/*
 * Animation listener that makes the activity's body visible as soon as an animation starts. It is
 * the reverse of HideOnEndListener, which hides the body when an animation ends.
 */
package nz.co.belretro.droidbanking.features.accounts.summary.ui;

import android.view.View;
import android.view.animation.Animation;

import app.banking.ui.AnimationListenerAdapter;

public final class ShowOnStartListener extends AnimationListenerAdapter {
    public final ActivityEventHandler handler;

    public ShowOnStartListener(ActivityEventHandler receiver) {
        this.handler = receiver;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        handler.activity.bodyView.setVisibility(View.VISIBLE);
    }
}
