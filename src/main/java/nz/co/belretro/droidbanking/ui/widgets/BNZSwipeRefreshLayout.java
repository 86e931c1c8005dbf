/*
 * Swipe-to-refresh layout whose progress spinner takes the SG_Blue colour resource.
 */
package nz.co.belretro.droidbanking.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import nz.co.belretro.droidbanking.R;

public class BNZSwipeRefreshLayout extends SwipeRefreshLayout {
    public BNZSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeResources(R.color.SG_Blue);
    }
}
