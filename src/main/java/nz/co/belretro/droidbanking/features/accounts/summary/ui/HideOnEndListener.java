/*
 * Animation listener that makes the activity's body INVISIBLE, keeping its layout space, when the
 * animation ends. showSearch attaches it to the bottom view's slide-in.
 */
package nz.co.belretro.droidbanking.features.accounts.summary.ui;

import android.view.View;
import android.view.animation.Animation;

import app.banking.ui.AnimationListenerAdapter;

public final class HideOnEndListener extends AnimationListenerAdapter {
  public final ActivityEventHandler handler;

  public HideOnEndListener(ActivityEventHandler receiver) {
    this.handler = receiver;
  }

  @Override public void onAnimationEnd(Animation animation) {
    handler.activity.bodyView.setVisibility(View.INVISIBLE);
  }
}
