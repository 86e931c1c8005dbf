/*
 * Binds a horizontal recycler cell whose root view is the recycler itself, and feeds the model's
 * observable items list to it through ViewBindingAdapters.bindFlexiDataSource. setModel, list
 * change callbacks and invalidateAll each set a bit in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits, re-registers the listener on the current items
 * list, and pushes that list, or null, to the recycler.
 */
package app.databinding6;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.activity.renrorix.logic.HorizontalRecyclerViewCellModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerViewHorizontal;

public final class HorizontalCellBinding extends HorizontalRecyclerBinding {
  /**
   * Bit 0x1 means the items list changed, 0x2 that the model was replaced, and 0x4 a full
   * invalidation. Every read and write happens under the lock on this.
   */
  public long mDirtyFlags;

  public HorizontalCellBinding(Object _bindingComponent, View _root, SGRecyclerViewHorizontal recyclerView) {
    super(_bindingComponent, _root, recyclerView);
  }
  public HorizontalCellBinding(View root, DataBindingComponent bindingComponent) {
      // Maps a single slot, which is cast to the recycler view; the swapped argument order selects
      // the private constructor.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  // The views of horizontal_recycler_view_cell, by slot; the binding tags on them are cleared.
  private HorizontalCellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      this(bindingComponent, root, (SGRecyclerViewHorizontal) bindings[0]);
      for (Object mapped : bindings) {
          // A view without a tag yields the string "null", so only views whose tag starts with
          // binding_ are cleared.
          if (mapped instanceof View && String.valueOf(((View) mapped).getTag()).startsWith("binding_")) {
              ((View) mapped).setTag(null);
          }
      }
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the flags under the lock means a change that arrives during this pass
      // sets fresh bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableArrayList modelItems = null;
    HorizontalRecyclerViewCellModel model = this.model;

    if ((dirtyFlags & 0x7L) != 0) {

        if (model != null) {
          // read model.items
          modelItems = model.items;
        }
        // Points listener slot 0 at the current items list, which is null when the model is null.
        updateRegistration(0, modelItems);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, modelItems, null);
    }
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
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
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Id 4 is the model variable, the same id setModel passes to notifyPropertyChanged; any
      // other id returns false.
      if (4 == variableId) {
        setModel((HorizontalRecyclerViewCellModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeModelItems((ObservableList) object, fieldId);
    }
    return false;
  }

  private boolean onChangeModelItems(ObservableList ModelItems, int fieldId) {
    // Only fieldId 0 marks the items bit 0x1; any other field id is ignored and returns false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setModel(@Nullable HorizontalRecyclerViewCellModel Model) {
    this.model = Model;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

}
