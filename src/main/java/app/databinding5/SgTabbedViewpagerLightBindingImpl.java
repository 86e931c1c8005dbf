/*
 * Holds the view pager of a tabbed layout and binds no values; executeBindings only clears the
 * dirty bits. The pager has no binding tag, so it is found by its view id through sViewsWithIds.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGTabbedViewPagerLight;
import nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGViewPager;

public final class SgTabbedViewpagerLightBindingImpl extends SgTabbedViewpagerLightBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1L;

  static {
    // Maps R.id.viewPager to binding index 1, so mapBindings places the pager at bindings[1].
    sViewsWithIds.put(R.id.viewPager, 1);
  }

  public SgTabbedViewpagerLightBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Two slots: the root LinearLayout at 0 and the pager at 1.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  // Receives the tagged views of the layout, mapped once.
  private SgTabbedViewpagerLightBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root
        , (SGViewPager) bindings[1]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // There are no observables or values to apply; clearing the bits ends the pending state that
    // invalidateAll set.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Variable id 1 is accepted, the value is cast and then not stored, and true is returned;
      // another type throws ClassCastException. Any other id returns false.
      if (1 == variableId) {
                SGTabbedViewPagerLight styleGuideTabbedViewPager = (SGTabbedViewPagerLight) variable;
      }
      else  {
        variableSet = false;
      }

    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is ever registered, so a field change never needs a rebind.
    return false;
  }
}
