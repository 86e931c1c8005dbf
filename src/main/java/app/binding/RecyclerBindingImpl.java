/*
 * Feeds the items of a ListViewModel's state into the recycler view. Setting the model sets bit
 * 0x2, a change to the observed list sets 0x1, and invalidateAll sets 0x4. executeBindings checks
 * mask 0x7, which covers all three, so any of them re-reads model.state.items, re-registers slot 0
 * on that list and hands it to the recycler's data source.
 */
package app.binding;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import app.binding2.ViewBindingAdapters;
import app.viewmodel.factory.ListViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public final class RecyclerBindingImpl extends RecyclerBinding  {
  // variables
  public RecyclerBindingImpl(Object bindingComponent, View root, SGRecyclerView recyclerView) {
    super(bindingComponent, root, recyclerView);
  }
  public RecyclerBindingImpl(View root, DataBindingComponent bindingComponent) {
      // The layout maps one slot, the recycler view itself as root.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  // The views of account_display_bottom_sheet_fragment, by slot; the binding tags on them are cleared.
  private RecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      this(bindingComponent, root, (SGRecyclerView) bindings[0]);
      for (Object mapped : bindings) {
          if (mapped instanceof View && String.valueOf(((View) mapped).getTag()).startsWith("binding_")) {
              ((View) mapped).setTag(null);
          }
      }
      setRootTag(root);
      invalidateAll();
  }
  @Override
  public final void setModel(@Nullable ListViewModel model) {
    this.model = model;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    // Notifies id 6, the same id that setVariable accepts for the model.
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    ObservableArrayList flexiCellModels = null;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ListViewModel model = this.model;
    ListViewModel.ListState uiState = null;
    if ((dirtyFlags & 0x7L) != 0) {
      if (model != null) {
        // state is a plain field read on each pass, so replacing it is seen only after setModel,
        // invalidateAll or a change to the currently observed list.
        uiState = model.state;
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      if (uiState != null) {
        // read uiState.items
        flexiCellModels = uiState.items;
      }
      // Slot 0 now follows the list of the current state, so onFieldChange fires for that list.
      // With no model or state, null is registered and passed on as the list.
      updateRegistration(0, flexiCellModels);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, flexiCellModels, null);
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeModelStateItems((ObservableList) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelStateItems(ObservableList ModelStateItems, int fieldId) {
    // Only fieldId 0 sets the items bit 0x1; other ids are reported as no change.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (6 == variableId) {
      setModel((ListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  // dirty flag
  public  long mDirtyFlags;
}
