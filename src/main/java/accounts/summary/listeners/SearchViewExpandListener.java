/*
 * Tracks the toolbar search view's expand animation. The view's expanded field is true only
 * between animation start and end, and is cleared before show() is called; repeats of the
 * animation change nothing.
 */
package accounts.summary.listeners;

import android.view.animation.Animation;

import nz.co.belretro.droidbanking.features.accounts.summary.ui.AccountSummaryToolbarSearchView;

public final class SearchViewExpandListener implements Animation.AnimationListener {
    public final AccountSummaryToolbarSearchView searchView;

    public SearchViewExpandListener(AccountSummaryToolbarSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        searchView.expanded = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        searchView.expanded = false;
        searchView.show();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
