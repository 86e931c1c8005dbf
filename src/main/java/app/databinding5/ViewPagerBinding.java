/*
 * Abstract holder for a layout with a single SGViewPager and no observable slots.
 */
package app.databinding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGViewPager;

public abstract class ViewPagerBinding extends ViewDataBinding {
    /**
     * Set to 0 in the static block below.
     */
    public static final int DEFAULT_VALUE;
    @NonNull
    public final SGViewPager viewPager;

    static {
        DEFAULT_VALUE = 0;
    }

    public ViewPagerBinding(Object bindingComponent, View root, SGViewPager viewPager) {
        super(bindingComponent, root, 0);
        this.viewPager = viewPager;
    }
}
