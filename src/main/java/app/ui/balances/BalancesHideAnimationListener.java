/*
 * Finishes the balances panel hide transition. When the hide animation ends, the panel is settled
 * at its offset position and the fragment's panel transition fields are cleared.
 */
package app.ui.balances;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import nz.co.belretro.droidbanking.features.accounts.balances.ui.AccountBalancesGridFragment;

public final class BalancesHideAnimationListener implements Animation.AnimationListener {
  public final AccountBalancesGridFragment fragment;
  public BalancesHideAnimationListener(final AccountBalancesGridFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void onAnimationStart(Animation animation) {
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    // The panel view can be null by the time the animation ends, and then nothing is reset.
    if (null != this.fragment.panelView) {
      // Detaching the finished animation lets the margins set next decide where the panel sits.
      this.fragment.panelView.clearAnimation();
      // Leave the panel shifted down by its offset and drop the transition state.
      RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)this.fragment.panelView.getLayoutParams();
      // Example: a panelOffset of 120 gives a top margin of 120 and a bottom margin of -120. This
      // pushes the panel down by 120, and the negative bottom margin balances the extra top
      // margin.
      lp.setMargins(0, this.fragment.panelOffset, 0, -this.fragment.panelOffset);
      this.fragment.panelView.setLayoutParams(lp);
      // Clearing these six fields leaves no account, views, bounds or animations behind from the
      // finished transition.
      this.fragment.panelAccount = null;
      this.fragment.panelSourceView = null;
      this.fragment.panelStartBounds = null;
      this.fragment.panelEndBounds = null;
      this.fragment.panelShowAnimation = null;
      this.fragment.panelHideAnimation = null;
    }
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {
  }
}
