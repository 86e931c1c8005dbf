/*
 * Resizes the activity's content root to fit above the soft keyboard on each global layout pass.
 * It measures the visible window frame, adds extraHeight, and acts only when that total differs
 * from the activity's lastVisibleHeight, which it then updates so later passes with the same frame
 * do nothing.
 */
package accounts.summary.listeners;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryActivity;

public final class KeyboardResizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PersonalAccountSummaryActivity activity;
    public final int extraHeight;
    public final FrameLayout.LayoutParams contentParams;

    public KeyboardResizeListener(PersonalAccountSummaryActivity activity,
                                  int extraHeight,
                                  FrameLayout.LayoutParams contentParams) {
        this.activity = activity;
        this.extraHeight = extraHeight;
        this.contentParams = contentParams;
    }

    @Override
    public void onGlobalLayout() {
        //determine if keyboard visible
        Rect r = new Rect();
        activity.contentRoot.getWindowVisibleDisplayFrame(r);
        int heightDiff = r.bottom - r.top + extraHeight;
        if (heightDiff != activity.lastVisibleHeight) {
            //compare against the full content height; more than a quarter hidden means the keyboard is shown
            int height = activity.findViewById(android.R.id.content).getHeight();
            int diff = height - heightDiff;
            // Example: a frame height of 1200 with extraHeight 0 against a content height of 1800
            // gives a diff of 600, which is above 450, so the height shrinks to 1200; a diff of
            // 200 restores the full 1800.
            if (diff > height / 4) {
                contentParams.height = height - diff;
            } else {
                contentParams.height = height;
            }
            activity.contentRoot.requestLayout();
            // Recording the height after requestLayout stops the layout pass that this request
            // triggers from resizing again.
            activity.lastVisibleHeight = heightDiff;
        }
    }
}
