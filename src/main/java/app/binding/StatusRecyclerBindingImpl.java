/*
 * Shows the uiState of a DigitalMessageFeedSettingsViewModel in a status panel and a recycler
 * view. The loading flag (slot 0, bit 0x1) drives the panel's visibility and its loading
 * indicator. The item list (slot 1, bit 0x2) feeds the recycler. A new model sets bit 0x4 and
 * invalidateAll sets 0x8, and executeBindings updates only the views whose mask is hit.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import app.binding2.ViewBindingAdapters;
import app.notifications.feedsettings.DigitalMessageFeedSettingsViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

public final class StatusRecyclerBindingImpl extends StatusRecyclerBinding  {
  // views
  @NonNull
  public final SGStatusPanel statusPanel;
  // variables
  public StatusRecyclerBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }
  /**
   * The mapped array is built once and passed in, because the recycler view from slot 1 must reach
   * the super constructor before the other fields are set.
   */
  private StatusRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (SGRecyclerView) bindings[1]);
    ((RelativeLayout) bindings[0]).setTag(null);
    this.statusPanel = (SGStatusPanel) bindings[2];
    this.statusPanel.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public final void setModel(@Nullable DigitalMessageFeedSettingsViewModel model) {
    this.model = model;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DigitalMessageFeedSettingsViewModel model = this.model;
    boolean bindVisible = false;
    ObservableArrayList flexiCellModels = null;
    if ((dirtyFlags & 0xfL) != 0) {
      DigitalMessageFeedSettingsViewModel.CellState uiState = null;
      if (model != null) {
        // uiState itself is not observed, so a replaced uiState is seen only after setModel,
        // invalidateAll or a change to the old loading flag or list.
        uiState = model.uiState;
      }
      // Mask 0xd is loading, model and full pass; mask 0xe is items, model and full pass. For
      // example, loading turning true sets only 0x1, so the panel is updated and the list is left
      // as it is.
      if ((dirtyFlags & 0xdL) != 0) {
        ObservableBoolean onLoading = null;
        if (uiState != null) {
          // read uiState.loading
          onLoading = uiState.loading;
        }
        updateRegistration(0, onLoading);
        if (onLoading != null) {
          // With no model, uiState or flag, bindVisible stays false, and both the panel visibility
          // and its indicator are bound with false.
          bindVisible = onLoading.get();
        }
      }
      if ((dirtyFlags & 0xeL) != 0) {
        if (uiState != null) {
          // read uiState.items
          flexiCellModels = uiState.items;
        }
        updateRegistration(1, flexiCellModels);
      }
    }
    if ((dirtyFlags & 0xdL) != 0) {
      ViewBindingAdapters.bindVisibility(this.statusPanel, bindVisible);
      this.statusPanel.setLoadingIndicatorVisible(bindVisible);
    }
    if ((dirtyFlags & 0xeL) != 0) {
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
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeModelUiStateLoading((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeModelUiStateItems((ObservableList) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelUiStateLoading(ObservableBoolean ModelUiStateLoading, int fieldId) {
    // Only fieldId 0 marks the flag dirty; other ids are reported as no change, as in the items
    // handler below.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelUiStateItems(ObservableList ModelUiStateItems, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (6 == variableId) {
      setModel((DigitalMessageFeedSettingsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
