/*
 * Toggles the visibility of the two page slots in WhatsNewPresenter while a page slides. Both
 * slots are shown for the whole animation, and when it ends the slot not holding the current page
 * is hidden.
 */
package app.whatsnew;

import android.view.animation.Animation;

public final class SlideAnimationListener implements Animation.AnimationListener {
    public final WhatsNewPresenter fragment;

    public SlideAnimationListener(WhatsNewPresenter fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // An even index means the current page sits in the first slot, so the second slot is
        // hidden. For example, after moving to index 1, the first slot is hidden and the second
        // stays visible.
        boolean hideFirst = this.fragment.index % 2 == 0;
        WhatsNewPresenter.PageState pageState = this.fragment.state;
        if (hideFirst) {
            pageState.secondVisible.set(false);
            return;
        }
        pageState.firstVisible.set(false);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    /**
     * Both slots must be visible during the slide, so the outgoing page and the incoming page can
     * be drawn side by side.
     */
    @Override
    public final void onAnimationStart(Animation animation) {
        WhatsNewPresenter.PageState pageState = this.fragment.state;
        pageState.firstVisible.set(true);
        pageState.secondVisible.set(true);
    }
}
