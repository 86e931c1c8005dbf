/*
 * Exposes the measured view pager from its layout as a typed field and inflates that layout
 * through the data binding runtime. Zero local field slots are reserved, so no observables can be
 * registered through this base.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import nz.co.belretro.droidbanking.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGMeasuredViewPager;

public abstract class MeasuredViewPagerBindingBase extends ViewDataBinding {


    @NonNull
    public final SGMeasuredViewPager viewPager;


    public MeasuredViewPagerBindingBase(Object _bindingComponent, View _root, SGMeasuredViewPager viewPager) {
        super(_bindingComponent, _root, 0);
        this.viewPager = viewPager;
    }

    public static final int layoutId = 0;

    @NonNull
    public static MeasuredViewPagerBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The runtime builds the binding class registered for this layout. When attachToRoot is
        // true the inflated view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.sg_tabbed_measuredviewpager_light, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
