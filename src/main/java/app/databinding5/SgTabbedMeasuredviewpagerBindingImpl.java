/*
 * Concrete binding for the tabbed measured pager layout that only maps views: it finds the root
 * and the pager and passes the pager to the superclass. It has no observables, so onFieldChange
 * always reports no change, and executeBindings only clears the flag set by invalidateAll.
 * setVariable accepts the pager variable id without keeping the value.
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
import nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGMeasuredViewPager;
import nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGTabbedMeasuredViewPager;

public final class SgTabbedMeasuredviewpagerBindingImpl extends TabbedViewPagerBinding {

  @Nullable
  public static final SparseIntArray idMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    // The pager is located by its id and put in slot 1 of the two-slot array; the root takes slot
    // 0.
    idMap.put(R.id.viewPager, 1);
  }

  public SgTabbedMeasuredviewpagerBindingImpl(@NonNull View rootView,
      @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 2, null, idMap));
  }

  private SgTabbedMeasuredviewpagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView,
      final Object[] data) {
    super(bindingComponent, rootView, ((SGMeasuredViewPager) data[1]));
    final LinearLayout root = ((LinearLayout) data[0]);
    root.setTag(null);
    setRootTag(rootView);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Within this class, 0x2 is the only nonzero value assigned after construction.
      // hasPendingBindings is therefore true from construction until the first executeBindings.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (1 == variableId) {
      // the pager variable is accepted but not stored
      final SGTabbedMeasuredViewPager pagerLogic = (SGTabbedMeasuredViewPager) variable;
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
