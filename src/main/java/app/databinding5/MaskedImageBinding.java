/*
 * Abstract holder for a layout made of a FrameLayout container, a masked image view and a label,
 * with no variables and no observable slots.
 */
package app.databinding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.countdown.SGMaskedImageView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class MaskedImageBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final SGMaskedImageView maskedImageView;
    @NonNull
    public final SGTextView labelView;

    static {
        DEFAULT_VALUE = 0;
    }

    public MaskedImageBinding(Object bindingComponent, View root, FrameLayout container, SGMaskedImageView maskedImageView, SGTextView labelView) {
        // The 0 tells ViewDataBinding to reserve no observable slots.
        super(bindingComponent, root, 0);
        this.container = container;
        this.maskedImageView = maskedImageView;
        this.labelView = labelView;
    }
}
