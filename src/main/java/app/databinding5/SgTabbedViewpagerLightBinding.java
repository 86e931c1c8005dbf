/*
 * Abstract data-binding holder for the light tabbed view-pager layout. It exposes only its
 * SGViewPager and has no bindable model. inflate builds sg_tabbed_viewpager_light with the default
 * binding component.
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

import nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGViewPager;

public abstract class SgTabbedViewpagerLightBinding extends ViewDataBinding {
    public static final int sViewCount = 0;
    @NonNull
    public final SGViewPager viewPager;

    public SgTabbedViewpagerLightBinding(Object bindingComponent, View root, SGViewPager viewPager) {
        // No observable slots are reserved, since nothing in this layout is observed.
        super(bindingComponent, root, 0);
        this.viewPager = viewPager;
    }

    @NonNull
    public static SgTabbedViewpagerLightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.sg_tabbed_viewpager_light, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
