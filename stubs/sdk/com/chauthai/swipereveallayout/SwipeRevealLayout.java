/*
 * Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout:swipe-reveal-layout, JCenter only; no
 * reachable registry serves it). A FrameLayout whose last child is the main view laid over the one before
 * it (the actions behind it, as in the library); open() slides the main view left by the width of the
 * actions to reveal them. Only the members the app calls.
 */
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {

    public SwipeRevealLayout(Context context) {
        super(context);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Slides the main view aside so the view behind it shows; animated when animation is true. */
    public void open(boolean animation) {
        if (getChildCount() < 2) return;
        View main = getChildAt(getChildCount() - 1);
        float x = -getChildAt(getChildCount() - 2).getWidth();
        if (animation) {
            main.animate().translationX(x).start();
        } else {
            main.setTranslationX(x);
        }
    }
}
