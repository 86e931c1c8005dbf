/*
 * A CoordinatorLayout behaviour that moves a MirroredTextView along with the app bar as it
 * changes. On each AppBarLayout change it reads the window positions of the app bar and of the
 * view's mirror. It then sets the child's left and top margins so the child follows the app bar's
 * bottom edge but never sits above the mirror. Layout params are written, and true is returned,
 * only when a margin actually changes. With no mirror, nothing moves.
 */
package nz.co.belretro.droidbanking.features.accounts.summary.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class ToolbarAccountNameBehaviour extends CoordinatorLayout.Behavior<MirroredTextView> {
    /**
     * A reused buffer for both getLocationInWindow reads, so no array is allocated on each
     * callback. Index 0 holds x and index 1 holds y.
     */
    public final int[] location = new int[2];

    public ToolbarAccountNameBehaviour(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, MirroredTextView child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, MirroredTextView child, View dependency) {
        boolean relayout = false;

        final AppBarLayout appBarLayout = (AppBarLayout) dependency;
        final TextView mirror = child.getMirror();

        if (mirror != null) {
            // app bar position in window
            appBarLayout.getLocationInWindow(location);
            final int appBarY = location[1];

            // mirror position in window
            mirror.getLocationInWindow(location);
            final int backgroundY = location[1];

            // newY works out to max(app bar bottom - mirror height - offset, mirror y). For
            // example, app bar y 0 and height 300 with mirror y 90 and height 30: offset 30,
            // bottomLeft 120, dist 150, newY max(240, 90) = 240.
            final int adjustmentOffset = (backgroundY - appBarY) / 3; //One third!!

            final int bottomLeft = backgroundY + mirror.getMeasuredHeight();
            final int childBottom = appBarY + appBarLayout.getMeasuredHeight();
            final int dist = childBottom - bottomLeft - adjustmentOffset;
            final int newY = Math.max(bottomLeft - mirror.getMeasuredHeight() + dist, backgroundY);

            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();

            // location still holds the mirror's window position from the second read, so the left
            // margin matches the mirror's x.
            int newXFinal = location[0];
            if (lp.leftMargin != newXFinal || lp.topMargin != newY) {
                lp.leftMargin = newXFinal;
                lp.topMargin = newY;
                child.setLayoutParams(lp);
                relayout = true;
            }
        }

        return relayout;
    }
}
