/*
 * When the panel's show animation ends, removes the animation from the panel view and notifies the
 * fragment through onPanelShown. Start and repeat events are ignored.
 */
package app.ui.balances;

import android.view.animation.Animation;

import nz.co.belretro.droidbanking.features.accounts.balances.ui.AccountBalancesGridFragment;

public final class BalancesShowAnimationListener implements Animation.AnimationListener {
  public final AccountBalancesGridFragment fragment;
  public BalancesShowAnimationListener(final AccountBalancesGridFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void onAnimationStart(Animation animation) {
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    // Skipped when the panel view is already null, so onPanelShown runs only while a panel view
    // exists.
    if (null != this.fragment.panelView) {
      this.fragment.panelView.clearAnimation();
      this.fragment.onPanelShown();
    }
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {
  }
}
