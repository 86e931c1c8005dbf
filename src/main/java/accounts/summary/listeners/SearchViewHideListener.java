/*
 * Tracks the toolbar search view's hide animation. The view's expanded field is true only while
 * the animation runs; at the end it is cleared and the view is made INVISIBLE, which keeps its
 * layout space, unlike GONE.
 */
package accounts.summary.listeners;

import android.view.View;
import android.view.animation.Animation;

import nz.co.belretro.droidbanking.features.accounts.summary.ui.AccountSummaryToolbarSearchView;

public final class SearchViewHideListener implements Animation.AnimationListener {
    public final AccountSummaryToolbarSearchView searchView;

    public SearchViewHideListener(AccountSummaryToolbarSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        searchView.expanded = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        searchView.expanded = false;
        searchView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
