/*
 * Frame holding the inflated whats_new_bubble layout, visible while whatsNewCount is above zero
 * and gone otherwise.
 */
package nz.co.belretro.droidbanking.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import nz.co.belretro.droidbanking.R;

public class BNZWhatsNewBubbleView extends FrameLayout {

    public int whatsNewCount;

    public BNZWhatsNewBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(getContext(), R.layout.whats_new_bubble, this);

        // The count still has its default of 0 at this point, so the bubble always starts gone
        // until setWhatsNewCount gives a positive count.
        if (whatsNewCount > 0) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    public void setWhatsNewCount(int whatsNewCount) {
        this.whatsNewCount = whatsNewCount;

        // Zero and negative counts both hide the view and free its layout space.
        if (whatsNewCount > 0) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }

    }
}
