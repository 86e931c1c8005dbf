/*
 * Wraps a layout with a LinearLayout root and one SGViewPager, found through viewIdMap and passed
 * to the base class. Its only variable is the pager with id 1, which setVariable accepts without
 * storing. executeBindings therefore has nothing to write and just clears dirtyFlags, which
 * invalidateAll sets and hasPendingBindings reads.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGTabbedViewPager;
import nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGViewPager;

public final class TabbedViewPagerBindingImpl2 extends ViewPagerBinding {

  @Nullable
  public static final SparseIntArray viewIdMap;
  /**
   * Starts at -1, so the binding counts as pending until the first executeBindings clears it.
   */
  public long dirtyFlags = -1L;

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.viewPager, 1);
  }

  public TabbedViewPagerBindingImpl2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Two slots: 0 for the root and 1 for the pager mapped above.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 2, null, viewIdMap));
  }

  // Binds the views collected by mapBindings
  private TabbedViewPagerBindingImpl2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, (SGViewPager) bindings[1]);
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered, so no observable change triggers a rebind.
    return false;
  }


  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value marks a pending rebind; 0x2 is the bit this binding uses for a full
        // invalidation.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object Object) {
    boolean variableSet = true;
    // The cast throws ClassCastException for an object of another type, while null passes it.
    if (1 == variableId) {
      // the pager variable is accepted but not bound to any view
      SGTabbedViewPager pager = (SGTabbedViewPager) Object;
    }
    else {
      // Any id other than 1 is reported as not set.
      variableSet = false;
    }
    return variableSet;
  }

}
