/*
 * Shows a list of tax certificates with a status panel, from the uiState of a
 * TaxCertificateListViewModel. Four observables in that state plus the model itself feed
 * dirtyFlags (0x1 isEmpty, 0x2 isLoading, 0x4 errorMessage, 0x8 items, 0x10 new model, 0x20 full
 * rebind). Each change requests a rebind, and executeBindings reads and clears the bits,
 * re-registers listeners and updates only the views whose bits are set. isLoading drives the
 * status panel and its loading indicator, its inverse drives the list, and errorMessage becomes
 * the panel's status text.
 */
package app.databinding7;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindingAdapters;
import app.panel.TaxCertificateListViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

public final class RecyclerStatusBinding extends PanelListBinding {

  public long dirtyFlags = -1L;

  public RecyclerStatusBinding(@NonNull View parentView, @Nullable DataBindingComponent bindingComponent) {
    // 3 slots, used as 0 the root FrameLayout, 1 the status panel and 2 the list.
    this(parentView, bindingComponent, mapBindings(bindingComponent, parentView, 3, (ViewDataBinding.IncludedLayouts) null, (android.util.SparseIntArray) null));
  }

  private RecyclerStatusBinding(@NonNull View parentView, @Nullable DataBindingComponent bindingComponent, @NonNull Object[] bindings) {
    super(bindingComponent, parentView, (SGRecyclerView) bindings[2], (SGStatusPanel) bindings[1]);
    ((FrameLayout) bindings[0]).setTag(null);
    this.itemList.setTag(null);
    this.statusPanel.setTag(null);
    setRootTag(parentView);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x20 lies inside every mask in executeBindings, so it alone refreshes everything.
      dirtyFlags = 0x20L;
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
      setModel((TaxCertificateListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setModel(@Nullable TaxCertificateListViewModel Model) {
    this.model = Model;
    synchronized (this) {
      // 0x10 is inside every mask, so a new model re-reads all four observables and moves the
      // listeners onto its fields.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots follow updateRegistration in executeBindings: 0 isEmpty, 1 isLoading, 2 errorMessage,
    // 3 items. Any other slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeModelUiStateIsEmpty((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeModelUiStateIsLoading((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeModelUiStateErrorMessage((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeModelUiStateItems((ObservableList<?>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelUiStateIsEmpty(ObservableBoolean ModelUiStateIsEmpty, int fieldId) {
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
  private boolean onChangeModelUiStateIsLoading(ObservableBoolean ModelUiStateIsLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelUiStateErrorMessage(ObservableField<String> ModelUiStateErrorMessage, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelUiStateItems(ObservableList<?> ModelUiStateItems, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Copies and clears the flags in one locked step, so a change arriving mid-pass sets fresh
    // bits for the next rebind instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean modelUiStateIsLoadingGetInverse = false;
    boolean modelUiStateIsLoadingGet = false;
    TaxCertificateListViewModel Model = this.model;
    ObservableArrayList modelUiStateItems = null;
    ObservableBoolean modelUiStateIsEmpty = null;
    boolean modelUiStateIsEmptyGet = false;
    String modelUiStateErrorMessageGet = null;
    ObservableField<String> modelUiStateErrorMessage = null;
    TaxCertificateListViewModel.TaxCertificateListState modelUiState = null;
    ObservableBoolean modelUiStateIsLoading = null;



    // 0x3f covers all six bits. Every write mask below lies inside it, so with no bit set nothing
    // is read or written.
    if ((dirtyFlags & 0x3fL) != 0) {
    if (Model != null) {
      // read Model.uiState
      modelUiState = Model.getUiState();
    }


      if ((dirtyFlags & 0x31L) != 0) {
      if (modelUiState != null) {
        // read Model.uiState.isEmpty
        modelUiStateIsEmpty = modelUiState.isEmpty();
      }
        // Registering null when the model or uiState is missing drops any listener left on an old
        // field.
        updateRegistration(0, modelUiStateIsEmpty);
      if (modelUiStateIsEmpty != null) {
        // read Model.uiState.isEmpty.get()
        modelUiStateIsEmptyGet = modelUiStateIsEmpty.get();
      }
      }
      // 0x32 is 0x20 | 0x10 | 0x2: a full rebind, a new model, or an isLoading change.
      if ((dirtyFlags & 0x32L) != 0) {
      if (modelUiState != null) {
        // read Model.uiState.isLoading
        modelUiStateIsLoading = modelUiState.isLoading();
      }
        updateRegistration(1, modelUiStateIsLoading);
      if (modelUiStateIsLoading != null) {
        // read Model.uiState.isLoading.get()
        modelUiStateIsLoadingGet = modelUiStateIsLoading.get();
      }
		// read !Model.uiState.isLoading.get()
        modelUiStateIsLoadingGetInverse = !modelUiStateIsLoadingGet;
      }
      if ((dirtyFlags & 0x34L) != 0) {
      if (modelUiState != null) {
        // read Model.uiState.errorMessage
        modelUiStateErrorMessage = modelUiState.getErrorMessage();
      }
        updateRegistration(2, modelUiStateErrorMessage);
      if (modelUiStateErrorMessage != null) {
        // read Model.uiState.errorMessage.get()
        modelUiStateErrorMessageGet = modelUiStateErrorMessage.get();
      }
      }
      // items is registered as a list rather than read through get(), so changes to its contents
      // set 0x8 and hand the same list to bindFlexiDataSource again.
      if ((dirtyFlags & 0x38L) != 0) {
      if (modelUiState != null) {
        // read Model.uiState.items
        modelUiStateItems = modelUiState.getItems();
      }
        updateRegistration(3, modelUiStateItems);
      }
    }
    // Example: isLoading turning true gives 0x2. It matches 0x32 here and again at the indicator
    // write, so the list gets false, and the panel and its indicator get true.
    if ((dirtyFlags & 0x32L) != 0) {
      ViewBindingAdapters.bindVisibility(this.itemList, modelUiStateIsLoadingGetInverse);
      ViewBindingAdapters.bindVisibility(this.statusPanel, modelUiStateIsLoadingGet);
    }
    // A null items list, from a missing model or uiState, is passed through as null.
    if ((dirtyFlags & 0x38L) != 0) {
      ViewBindingAdapters.bindFlexiDataSource(this.itemList, modelUiStateItems, null);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      this.statusPanel.setLoadingIndicatorVisible(modelUiStateIsLoadingGet);
    }
    // A null errorMessage, or a missing model or uiState, passes null as the status text.
    if ((dirtyFlags & 0x34L) != 0) {
      this.statusPanel.setStatusText(modelUiStateErrorMessageGet);
    }
  }
}
