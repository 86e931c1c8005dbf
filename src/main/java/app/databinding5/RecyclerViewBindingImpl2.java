/*
 * Wraps a layout with a FrameLayout root and one SGRecyclerView, which mapBindings locates through
 * viewIdMap and passes to the base class. No variables or observables are bound, so setVariable,
 * onFieldChange and executeBindings leave the views untouched. dirtyFlags alone tracks whether a
 * rebind is pending.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public final class RecyclerViewBindingImpl2 extends RecyclerViewBinding {



  @Nullable
  public static final SparseIntArray viewIdMap;
  /**
   * Starts at -1 so hasPendingBindings is true until the first executeBindings clears it.
   */
  public long dirtyFlags = -1L;

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.recyclerView, 1);
  }

  public RecyclerViewBindingImpl2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Two slots: 0 for the root and 1 for the recycler view mapped above.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 2, null, viewIdMap));
  }

  // Binds the views collected by mapBindings
  private RecyclerViewBindingImpl2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, (SGRecyclerView) bindings[1]);
    ((FrameLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered through updateRegistration, so no change here ever schedules a rebind.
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
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object Object) {
    // Reports every variable id as accepted, although nothing is stored.
    return true;
  }

}
