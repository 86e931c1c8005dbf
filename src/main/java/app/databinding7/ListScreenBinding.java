/*
 * Drives a list-reordering screen from the ReorderState of an ObsaNixViewModel. Eight observables
 * set the action button's visibility, the list contents, and the status panel's texts and
 * indicators. Each change ORs a bit into dirtyFlags and requests a rebind; executeBindings reads
 * and clears the bits, re-registers listeners and writes only the affected views. The close and
 * action buttons get listeners with ids 1 and 2, the cases handled by select. select reads the
 * model at click time, so a model set later is used without re-attaching the listeners.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import accountopening.ui.PositionClickListener;
import obsanix.ObsaNixViewModel;
import obsanix.OnSaveButtonPressedContinuationKt;
import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.buttons.SGBorderlessButtonAction;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

/**
 * Binds the reorder state of an ObsaNixViewModel to the close button, action button, list
 * and status panel. Bits 0x1 to 0x80 of dirtyFlags stand for the eight observables, in the order
 * of the onFieldChange cases. 0x100 means a new model was set and 0x200 means a full rebind.
 */
public final class ListScreenBinding extends ListStatusBinding implements PositionClickListener.PositionCallback {

  /**
   * Maps the toolbar's view id to slot 5, so mapBindings records that view in slot 5 of its array.
   */
  @Nullable
  public static final SparseIntArray viewIdIndexMap = new SparseIntArray();

  /**
   * Starts at -1, but the constructor's invalidateAll replaces it with 0x200. All access is under
   * synchronized (this), so callback ORs and the read-and-clear in executeBindings cannot
   * interleave.
   */
  public long dirtyFlags = -1L;

  @NonNull
  public final SGBorderlessButtonAction actionButton;

  /**
   * Built once in the constructor with ids 1 and 2, and attached to the close and action buttons
   * only on a full rebind.
   */
  @Nullable
  public final PositionClickListener firstListener;
  @Nullable
  public final PositionClickListener secondListener;

  static {
    viewIdIndexMap.put(R.id.toolbar, 5);
  }

  public ListScreenBinding(@NonNull View parentView, @Nullable DataBindingComponent bindingComponent) {
    // 6 slots: 0 the root, 1 the close button, 2 the action button, 3 the list, 4 the status
    // panel, 5 the toolbar found through viewIdIndexMap.
    this(parentView, bindingComponent, mapBindings(bindingComponent, parentView, 6, (ViewDataBinding.IncludedLayouts) null, viewIdIndexMap));
  }

  private ListScreenBinding(@NonNull View parentView, @Nullable DataBindingComponent bindingComponent, @NonNull Object[] bindings) {
    super(bindingComponent, parentView, (ImageButton) bindings[1], (SGRecyclerView) bindings[3], (SGStatusPanel) bindings[4]);
    this.closeButton.setTag(null);
    ((RelativeLayout) bindings[0]).setTag(null);
    this.actionButton = (SGBorderlessButtonAction) bindings[2];
    this.actionButton.setTag(null);
    this.itemList.setTag(null);
    this.statusPanel.setTag(null);
    setRootTag(parentView);
    // listeners
    firstListener = new PositionClickListener(this, 1);
    // Created before invalidateAll, so the full rebind it schedules has both listeners to attach.
    secondListener = new PositionClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x200 is inside every mask below, and it is the only bit that attaches the click
      // listeners.
      dirtyFlags = 0x200L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 6 is accepted; any other id returns false and changes nothing.
    if (6 == variableId) {
      setModel((ObsaNixViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setModel(@Nullable ObsaNixViewModel Model) {
    this.model = Model;
    synchronized (this) {
      // 0x100 is inside every per-observable mask (0x301 up to 0x380) but is not 0x200. A new
      // model therefore refreshes every view but leaves the listeners as they are; they look up
      // the model at click time anyway.
      dirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots follow the updateRegistration calls in executeBindings: 0 isUpdating, 1
    // hasUnsavedChanges, 2 isSaving, 3 doneEnabled, 4 updatingText, 5 cells, 6 busy, 7 doneTitle.
    // Any other slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeReorderStateIsUpdating((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeReorderStateHasUnsavedChanges((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeReorderStateIsSaving((ObservableBoolean) object, fieldId);
      case 3 :
        return onChangeReorderStateDoneEnabled((ObservableBoolean) object, fieldId);
      case 4 :
        return onChangeReorderStateUpdatingText((ObservableField<String>) object, fieldId);
      case 5 :
        return onChangeReorderStateCells((ObservableList<?>) object, fieldId);
      case 6 :
        return onChangeReorderStateBusy((ObservableBoolean) object, fieldId);
      case 7 :
        return onChangeReorderStateDoneTitle((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeReorderStateIsUpdating(ObservableBoolean ReorderStateIsUpdating, int fieldId) {
    // Property id 0 is what a plain set on these observables reports; any other id is ignored.
    // Returning true tells the base class to rebind.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeReorderStateHasUnsavedChanges(ObservableBoolean ReorderStateHasUnsavedChanges, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeReorderStateIsSaving(ObservableBoolean ReorderStateIsSaving, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeReorderStateDoneEnabled(ObservableBoolean ReorderStateDoneEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeReorderStateUpdatingText(ObservableField<String> ReorderStateUpdatingText, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeReorderStateCells(ObservableList<?> ReorderStateCells, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeReorderStateBusy(ObservableBoolean ReorderStateBusy, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeReorderStateDoneTitle(ObservableField<String> ReorderStateDoneTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean busyGet = false;
    boolean hasUnsavedChangesGet = false;
    ObsaNixViewModel.ReorderState reorderState = null;
    boolean isUpdatingGet = false;
    boolean isSavingGet = false;
    boolean doneEnabledGet = false;
    String updatingTextGet = null;
    ObservableArrayList cellsGet = null;
    String doneTitleGet = null;
    ObsaNixViewModel Model = model;

    // 0x3ff covers all ten bits. Every write mask below lies inside it, so with no bit set nothing
    // is read or written.
    if ((dirtyFlags & 0x3ffL) != 0) {
    if (Model != null) {
      // read Model.reorderState
      reorderState = Model.getReorderState();
    }


      // Example: an isUpdating change alone gives 0x1. Only the 0x301 masks match it, so just
      // setStatusTextVisible runs below.
      if ((dirtyFlags & 0x301L) != 0) {
        ObservableBoolean isUpdating = null;
      if (reorderState != null) {
        // read Model.reorderState.isUpdating
        isUpdating = reorderState.isUpdating();
      }
        // Registering null when the model or reorderState is missing drops any listener still held
        // on an old field.
        updateRegistration(0, isUpdating);
      if (isUpdating != null) {
        isUpdatingGet = isUpdating.get();
      }
      }
      if ((dirtyFlags & 0x302L) != 0) {
        ObservableBoolean hasUnsavedChanges = null;
      if (reorderState != null) {
        // read Model.reorderState.hasUnsavedChanges
        hasUnsavedChanges = reorderState.getHasUnsavedChanges();
      }
        updateRegistration(1, hasUnsavedChanges);
      if (hasUnsavedChanges != null) {
        hasUnsavedChangesGet = hasUnsavedChanges.get();
      }
      }
      if ((dirtyFlags & 0x304L) != 0) {
        ObservableBoolean isSaving = null;
      if (reorderState != null) {
        // read Model.reorderState.isSaving
        isSaving = reorderState.isSaving();
      }
        updateRegistration(2, isSaving);
      if (isSaving != null) {
        isSavingGet = isSaving.get();
      }
      }
      if ((dirtyFlags & 0x308L) != 0) {
        ObservableBoolean doneEnabled = null;
      if (reorderState != null) {
        // read Model.reorderState.doneEnabled
        doneEnabled = reorderState.getDoneEnabled();
      }
        updateRegistration(3, doneEnabled);
      if (doneEnabled != null) {
        doneEnabledGet = doneEnabled.get();
      }
      }
      if ((dirtyFlags & 0x310L) != 0) {
        ObservableField<String> updatingText = null;
      if (reorderState != null) {
        // read Model.reorderState.updatingText
        updatingText = reorderState.getUpdatingText();
      }
        updateRegistration(4, updatingText);
      if (updatingText != null) {
        updatingTextGet = updatingText.get();
      }
      }
      // cells is registered as a list rather than read through get(), so changes to its contents
      // set 0x20. The same list object is handed to bindFlexiDataSource below.
      if ((dirtyFlags & 0x320L) != 0) {
      if (reorderState != null) {
        // read Model.reorderState.cells
        cellsGet = reorderState.getCells();
      }
        updateRegistration(5, cellsGet);
      }
      if ((dirtyFlags & 0x340L) != 0) {
        ObservableBoolean busy = null;
      if (reorderState != null) {
        // read Model.reorderState.busy
        busy = reorderState.getBusy();
      }
        updateRegistration(6, busy);
      if (busy != null) {
        busyGet = busy.get();
      }
      }
      if ((dirtyFlags & 0x380L) != 0) {
        ObservableField<String> doneTitle = null;
      if (reorderState != null) {
        // read Model.reorderState.doneTitle
        doneTitle = reorderState.getDoneTitle();
      }
        updateRegistration(7, doneTitle);
      if (doneTitle != null) {
        doneTitleGet = doneTitle.get();
      }
      }
    }
    // Only a full rebind attaches the listeners; they stay attached through later rebinds.
    if ((dirtyFlags & 0x200L) != 0) {
      this.closeButton.setOnClickListener(firstListener);
      this.actionButton.setOnClickListener(secondListener);
    }
    if ((dirtyFlags & 0x302L) != 0) {
      ViewBindingAdapters.bindVisibility(this.actionButton, hasUnsavedChangesGet);
    }
    if ((dirtyFlags & 0x320L) != 0) {
      // A null cells list, from a missing model or reorderState, is passed through to
      // bindFlexiDataSource as null.
      ViewBindingAdapters.bindFlexiDataSource(this.itemList, cellsGet, null);
    }
    if ((dirtyFlags & 0x304L) != 0) {
      ViewBindingAdapters.bindVisibility(this.statusPanel, isSavingGet);
    }
    if ((dirtyFlags & 0x380L) != 0) {
      this.statusPanel.setConfirmationText(doneTitleGet);
    }
    // Example: doneEnabled turning true gives 0x8, which matches only 0x308, so just
    // setConfirmationTextVisible(true) runs.
    if ((dirtyFlags & 0x308L) != 0) {
      this.statusPanel.setConfirmationTextVisible(doneEnabledGet);
    }
    if ((dirtyFlags & 0x340L) != 0) {
      this.statusPanel.setLoadingIndicatorVisible(busyGet);
    }
    if ((dirtyFlags & 0x310L) != 0) {
      this.statusPanel.setStatusText(updatingTextGet);
    }
    if ((dirtyFlags & 0x301L) != 0) {
      this.statusPanel.setStatusTextVisible(isUpdatingGet);
    }
  }

  @Override
  public final void select(int id) {
    // Ids match those given to firstListener (1, close button) and secondListener (2, action
    // button); any other id does nothing.
    switch (id) {
      case 1: {
        ObsaNixViewModel model = this.model;
        // When no model is set yet, the click is ignored.
        if (model != null) {
          model.canExit();
        }
        break;
      }
      case 2: {
        ObsaNixViewModel model = this.model;
        if (model != null) {
          // starts the save in the view model's coroutine scope
          OnSaveButtonPressedContinuationKt.launchSaveButtonPressed(model);
        }
        break;
      }
    }
  }

}
