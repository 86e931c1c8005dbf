/*
 * Grid view that grows to the height of all its rows when its layout height is WRAP_CONTENT,
 * instead of scrolling inside a limited height.
 */
package nz.co.belretro.droidbanking.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class ContentWrapHeightGridView extends GridView {
    public ContentWrapHeightGridView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentWrapHeightGridView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = heightMeasureSpec;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Reads the layout params without a null check, so they must be set, as they are once a
        // parent measures this view.
        if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // AT_MOST with a very large bound lets GridView measure every row; the shift keeps the
            // size within the bits of a MeasureSpec left free by its two mode bits.
            expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
