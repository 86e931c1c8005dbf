package app.databinding5;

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
    // Zero local field slots, so this binding never registers an observable.
    super(_bindingComponent, _root, 0);
    this.viewPager = viewPager;
  }

}
