/*
 * Declares the abstract binding for a tabbed view pager layout. It keeps the SGViewPager as a
 * final field and offers inflate, which inflates R.layout.sg_tabbed_viewpager_dn with the default
 * DataBindingComponent.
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

public abstract class TabbedPagerBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final SGViewPager viewPager;

  static {
    DEFAULT_VALUE = 0;
  }

  public TabbedPagerBinding(Object _bindingComponent, View _root
      , SGViewPager viewPager
      ) {
    // Zero local field ids: this binding watches no observables.
    super(_bindingComponent, _root, 0);
    this.viewPager = viewPager;
  }

    @NonNull
    public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.sg_tabbed_viewpager_dn, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
