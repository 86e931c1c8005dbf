/*
 * A ProgressBar that is always indeterminate and tints its spinner with android:indeterminateTint
 * when that is given as a colour resource, or with SG_Midblue otherwise.
 */
package nz.co.belretro.droidbanking.styleguide.progressindeterminate;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import nz.co.belretro.droidbanking.R;

public class SGProgressBarIndeterminate extends ProgressBar {

    public SGProgressBarIndeterminate(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
        final Drawable progressDrawable = getIndeterminateDrawable();
        // mutate gives this bar its own drawable state, so the colour filter does not tint other
        // bars that share the drawable.
        progressDrawable.mutate();
        final int indeterminateTint =
                attrs != null ? attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "indeterminateTint", R.color.SG_Midblue) : R.color.SG_Midblue;
        progressDrawable.setColorFilter(ContextCompat.getColor(getContext(), indeterminateTint), PorterDuff.Mode.SRC_IN);
    }

}
