package nz.co.belretro.droidbanking.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal bar showing how far an account's balance has come towards its savings goal, in percent.
 */
public class BNZGoalProgressView extends ProgressBar {

    public BNZGoalProgressView(Context context) {
        this(context, null);
    }

    public BNZGoalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    /** Percent from 0 to 100. */
    public void setGoalProgress(int percent) {
        setProgress(percent);
    }
}
