/*
 * Declares the abstract data binding for a tabbed pager layout, holding only a final reference to
 * its measured view pager and no bindable model.
 */
package app.databinding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGMeasuredViewPager;

public abstract class TabbedViewPagerBinding extends ViewDataBinding {
    // Fields
    public static final int DEFAULT_ID = 0;

    // View fields
    @NonNull
    public final SGMeasuredViewPager viewPager;

    public TabbedViewPagerBinding(Object bindingComponent, View view, SGMeasuredViewPager sgMeasuredViewPager) {
        // Zero is the local field count, so no observable slots are reserved.
        super(bindingComponent, view, 0);
        this.viewPager = sgMeasuredViewPager;
    }
}
