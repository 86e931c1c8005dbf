/*
 * Keeps a scroll-view layout's separated-text cell, error text view and status panel in step with
 * observables on a CalsaVanVerifyViewModel's uiState. Setting the view model or invalidating marks
 * dirty bits and asks for a rebind. onFieldChange marks the bit for whichever registered
 * observable fired. executeBindings then takes and clears the bits under the lock, reads only the
 * values those bits need, re-registers listeners on the observables it read and pushes the values
 * to the views. Every method reads and writes dirtyFlags inside synchronized(this), since these
 * callers share it.
 */
package app.databinding7;

import android.text.Spanned;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cardpin.CalsaVanVerifyViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormSeparatedText;
import nz.co.belretro.droidbanking.styleguide.cells.form.SeparatedTextState;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import app.binding2.ViewBindingAdapters;

/**
 * Binds a CalsaVanVerifyViewModel's uiState to a separated-text cell, an error text view and
 * a status panel. Dirty bits are 0x1 pinDisclosureEnabled, 0x2 errorVisible, 0x4 errorText, 0x8
 * viewModel and 0x10 full invalidate.
 */
public final class CardChangePinVerifyFragmentBindingImpl extends FormSeparatedTextBinding {

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x10 alone,
   * which every mask in executeBindings includes.
   */
  public long dirtyFlags = -1L;

  public CardChangePinVerifyFragmentBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // mapBindings fills a four-slot array from the views under root: slot 0 is the root
    // ScrollView, and slots 1 to 3 are the text view, cell and status panel handed to the base
    // class.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
  }

  private CardChangePinVerifyFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, (SGCellFormSeparatedText) bindings[2], (SGTextView) bindings[1], (SGStatusPanel) bindings[3]);
    // The tags used to find views during mapBindings are cleared once the views are held, and
    // setRootTag then ties root to this binding.
    this.separatedTextCell.setTag(null);
    ((ScrollView) bindings[0]).setTag(null);
    this.textView.setTag(null);
    this.statusPanel.setTag(null);
    setRootTag(root);
    // Schedules a first full bind so the views get values even before a view model is set; with a
    // null view model every read falls back to null or false.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x10 alone already selects every block in
        // executeBindings.
        dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // Any unbound bit counts as pending, including one set by a field change that has not been
        // bound yet.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 6 is the id of the viewModel variable
    if (6 == variableId) {
      setViewModel((CalsaVanVerifyViewModel) variable);
    }
    else {
      // Any other id returns false so the caller can tell the variable is not part of this layout.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(@Nullable CalsaVanVerifyViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x8 is in every mask in executeBindings, so a new view model, including null, re-reads all
      // three observables and the pin input.
      dirtyFlags |= 0x8L;
    }
    // Announces variable id 6 to this binding's own property listeners, then schedules
    // executeBindings.
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration in executeBindings: 0 for
    // pinDisclosureEnabled, 1 for errorVisible, 2 for errorText.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelUiStatePinDisclosureEnabled((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewModelUiStateErrorVisible((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeViewModelUiStateErrorText((ObservableField<Spanned>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelUiStatePinDisclosureEnabled(ObservableBoolean ViewModelUiStatePinDisclosureEnabled,
      int fieldId) {
    // fieldId 0 means the observable's whole value changed, and returning true lets the base class
    // request a rebind; any other id is ignored.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    } else {
      return false;
    }
  }

  private boolean onChangeViewModelUiStateErrorVisible(ObservableBoolean ViewModelUiStateErrorVisible,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    } else {
      return false;
    }
  }

  private boolean onChangeViewModelUiStateErrorText(ObservableField<Spanned> ViewModelUiStateErrorText,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    } else {
      return false;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the bits in one locked step means a change that arrives while views are
    // being set marks a fresh bit for the next pass instead of being wiped.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Spanned viewModelUiStateErrorTextGet = null;
    ObservableField<Spanned> viewModelUiStateErrorText = null;
    ObservableBoolean viewModelUiStatePinDisclosureEnabled = null;
    SeparatedTextState viewModelUiStatePinInput = null;
    ObservableBoolean viewModelUiStateErrorVisible = null;
    CalsaVanVerifyViewModel.UiState viewModelUiState = null;
    boolean viewModelUiStatePinDisclosureEnabledGet = false;
    boolean viewModelUiStateErrorVisibleGet = false;
    boolean viewModelUiStateErrorVisibleInverse = false;
    CalsaVanVerifyViewModel viewModel = this.viewModel;

    // 0x1f is the union of all five bits, so an empty snapshot skips every read.
    if ((dirtyFlags & 0x1fL) != 0) {

        // uiState is only needed here for bits 0x1, 0x2, 0x8 or 0x10; the error-text block reads
        // it again itself because 0x4 alone does not pass this mask.
        if ((dirtyFlags & 0x1bL) != 0) {
          viewModelUiState = viewModel != null ? viewModel.uiState : null;
        }
        if (((dirtyFlags & 0x19L) != 0)) {
            viewModelUiStatePinDisclosureEnabled = viewModelUiState != null ? viewModelUiState.pinDisclosureEnabled : null;
            // Re-registering on each read moves the listener to whatever observable the current
            // uiState holds, or drops it when that is null.
            updateRegistration(0, viewModelUiStatePinDisclosureEnabled);


            // A missing view model, uiState or observable yields false.
            viewModelUiStatePinDisclosureEnabledGet = viewModelUiStatePinDisclosureEnabled != null ? viewModelUiStatePinDisclosureEnabled.get() : false;
        }
        // pinInput is a plain field with no listener, so it is only refreshed when the view model
        // changes or on a full invalidate.
        if ((dirtyFlags & 0x18L) != 0) {

                if (viewModelUiState != null) {
                    viewModelUiStatePinInput = viewModelUiState.pinInput;
                }
        }
        if (((dirtyFlags & 0x1aL) != 0)) {
            viewModelUiStateErrorVisible = viewModelUiState != null ? viewModelUiState.errorVisible : null;
            updateRegistration(1, viewModelUiStateErrorVisible);


            viewModelUiStateErrorVisibleGet = viewModelUiStateErrorVisible != null ? viewModelUiStateErrorVisible.get() : false;
            // Worked case: setting errorVisible to true marks 0x2. Only the uiState read and this
            // block run, giving get true and inverse false, and of the view updates only the
            // visibility pair passes its mask.
            viewModelUiStateErrorVisibleInverse = !viewModelUiStateErrorVisibleGet;
        }
    }
    if ((dirtyFlags & 0x1cL) != 0) {

        viewModelUiState = viewModel != null ? viewModel.uiState : null;
        if (viewModelUiState != null) {
          viewModelUiStateErrorText = viewModelUiState.errorText;
        }
        updateRegistration(2, viewModelUiStateErrorText);
        if (viewModelUiStateErrorText != null) {
          viewModelUiStateErrorTextGet = viewModelUiStateErrorText.get();
        }
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      // The cell is shown exactly when the status panel is hidden, since both come from the same
      // errorVisible value.
      ViewBindingAdapters.bindVisibility(this.separatedTextCell, viewModelUiStateErrorVisibleInverse);
      ViewBindingAdapters.bindVisibility(this.statusPanel, viewModelUiStateErrorVisibleGet);
    }
    if ((dirtyFlags & 0x18L) != 0) {

      this.separatedTextCell.setFormModel(viewModelUiStatePinInput);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

      // A null view model, uiState or errorText leaves the text null.
      TextViewBindingAdapter.setText(this.textView, viewModelUiStateErrorTextGet);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      // The status panel's loading indicator follows pinDisclosureEnabled, which defaults to
      // false.
      this.statusPanel.setLoadingIndicatorVisible(viewModelUiStatePinDisclosureEnabledGet);
    }
  }
}
