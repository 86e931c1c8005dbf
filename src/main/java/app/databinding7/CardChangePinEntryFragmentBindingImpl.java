/*
 * Keeps the title, pin pad and status panel of a pin entry screen in step with the UiState of a
 * CalsaVanEntryViewModel. Setting the model, or a change in any of five observables in its
 * uiState, ORs a bit into dirtyFlags and asks for a rebind. executeBindings then takes and clears
 * those bits under the lock, re-reads only the values whose own bit (or the new-model or
 * full-rebind bit) is set, moves listener registrations onto them, and writes them to the views.
 * isLoading picks between the title with the pin pad and the status panel.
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

import app.binding2.ViewBindingAdapters;
import app.cardpin.CalsaVanEntryViewModel;
import nz.co.belretro.droidbanking.styleguide.pinpad.SGPinPadDn;
import nz.co.belretro.droidbanking.styleguide.pinpad.SGPinPadModel;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Binds CalsaVanEntryViewModel.uiState to the title, pin pad and status panel. Bits: 0x1
 * subheading, 0x2 isVisible, 0x4 isLoading, 0x8 message, 0x10 heading, 0x20 new model, 0x40 full
 * rebind.
 */
public final class CardChangePinEntryFragmentBindingImpl extends PinPadBinding {

  /**
   * Starts at -1 (every bit set), but the constructor's invalidateAll replaces it with 0x40 before
   * any binding runs. Every read and write is done inside synchronized (this), so the ORs in the
   * change callbacks and the read-and-clear in executeBindings cannot interleave.
   */
  public long dirtyFlags = -1L;

  public CardChangePinEntryFragmentBindingImpl(@NonNull View parentView, @Nullable DataBindingComponent bindingComponent) {
    // mapBindings fills 4 slots, used by the private constructor as 0 the root ScrollView, 1 the
    // title, 2 the pin pad and 3 the status panel.
    this(parentView, bindingComponent, mapBindings(bindingComponent, parentView, 4, (ViewDataBinding.IncludedLayouts) null, (android.util.SparseIntArray) null));
  }

  private CardChangePinEntryFragmentBindingImpl(@NonNull View parentView, @Nullable DataBindingComponent bindingComponent, @NonNull Object[] bindings) {
    super(bindingComponent, parentView, (SGTextView) bindings[1], (SGPinPadDn) bindings[2], (SGStatusPanel) bindings[3]);
    ((ScrollView) bindings[0]).setTag(null);
    this.titleText.setTag(null);
    this.pinPad.setTag(null);
    this.statusPanel.setTag(null);
    setRootTag(parentView);
    // Sets 0x40, so the first executeBindings reads every value and writes every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs: 0x40 is inside every mask tested in executeBindings (0x61, 0x62,
      // 0x64, 0x60, 0x70, 0x68), so this bit alone forces a full refresh.
      dirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Only this binding's own bits are checked; any non-zero value means executeBindings still
      // has work to do.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 6 is accepted; any other id leaves the binding untouched and returns false.
    if (6 == variableId) {
      setModel((CalsaVanEntryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setModel(@Nullable CalsaVanEntryViewModel Model) {
    this.mModel = Model;
    synchronized (this) {
      // 0x20 is inside every mask, so a new model makes executeBindings re-read all five
      // observables and the pin pad model and move the listeners onto the new model's fields.
      dirtyFlags |= 0x20L;
    }
    // Tells listeners of this binding that property 6 changed, then schedules executeBindings.
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration in executeBindings: 0 subheading, 1
    // isVisible, 2 isLoading, 3 message, 4 heading. Any other slot returns false and marks
    // nothing.
    switch (localFieldId) {
      case 0 :
        return onChangeModelUiStateSubheading((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeModelUiStateIsVisible((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeModelUiStateIsLoading((ObservableBoolean) object, fieldId);
      case 3 :
        return onChangeModelUiStateMessage((ObservableField<Spanned>) object, fieldId);
      case 4 :
        return onChangeModelUiStateHeading((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelUiStateSubheading(ObservableField<String> ModelUiStateSubheading, int fieldId) {
    // Property id 0 is what a plain set on ObservableField or ObservableBoolean reports; any other
    // id is ignored. Returning true tells the base class a rebind is needed.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelUiStateIsVisible(ObservableBoolean ModelUiStateIsVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelUiStateIsLoading(ObservableBoolean ModelUiStateIsLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelUiStateMessage(ObservableField<Spanned> ModelUiStateMessage, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelUiStateHeading(ObservableField<String> ModelUiStateHeading, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Copies and clears the flags in one locked step, so a change that arrives while the rest of
    // this method runs sets fresh bits and gets its own rebind instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean isVisibleGet = false;
    String subheadingGet = null;
    boolean isLoadingGetInverse = false;
    boolean isLoadingGet = false;
    CalsaVanEntryViewModel Model = mModel;
    SGPinPadModel modelUiStatePinPadModelGet = null;
    Spanned messageGet = null;
    String headingGet = null;
    ObservableField<String> modelUiStateSubheading = null;
    CalsaVanEntryViewModel.UiState modelUiState = null;
    ObservableBoolean modelUiStateIsVisible = null;
    ObservableBoolean modelUiStateIsLoading = null;
    ObservableField<String> modelUiStateHeading = null;
    ObservableField<Spanned> modelUiStateMessage = null;

    // 0x7f covers all seven bits. Every write mask below lies inside it, so with no bit set
    // nothing is read and no view is touched.
    if ((dirtyFlags & 0x7fL) != 0) {
    if (Model != null) {
      // read Model.uiState
      modelUiState = Model.uiState;
    }


      // Example: a subheading change alone leaves dirtyFlags at 0x1. 0x1 & 0x61 is non-zero while
      // 0x1 masked with 0x62, 0x64, 0x60, 0x70 and 0x68 is zero, so only this block and the
      // setConfirmationText write run.
      if ((dirtyFlags & 0x61L) != 0) {
      if (modelUiState != null) {
        // read Model.uiState.subheading
        modelUiStateSubheading = modelUiState.subheading;
      }
        // Called even with null, so a listener still held on an old model's field is dropped once
        // the model or its uiState is null.
        updateRegistration(0, modelUiStateSubheading);
      if (modelUiStateSubheading != null) {
        // read Model.uiState.subheading.get()
        subheadingGet = modelUiStateSubheading.get();
      }
      }
      if ((dirtyFlags & 0x62L) != 0) {
      if (modelUiState != null) {
        // read Model.uiState.isVisible
        modelUiStateIsVisible = modelUiState.isVisible;
      }
        // isVisible stays false when the model, uiState or field is null, and that false is passed
        // to setLoadingIndicatorVisible.
        updateRegistration(1, modelUiStateIsVisible);
      if (modelUiStateIsVisible != null) {
        isVisibleGet = modelUiStateIsVisible.get();
      }
      }
      if ((dirtyFlags & 0x64L) != 0) {
      if (modelUiState != null) {
        // read Model.uiState.isLoading
        modelUiStateIsLoading = modelUiState.isLoading;
      }
        updateRegistration(2, modelUiStateIsLoading);
      // With a null field isLoadingGet stays false and its inverse is true, so the title and pin
      // pad get true and the status panel gets false.
      if (modelUiStateIsLoading != null) {
        isLoadingGet = modelUiStateIsLoading.get();
      }
		// read !Model.uiState.isLoading
        isLoadingGetInverse = !isLoadingGet;
      }
      // pinPadModel is read as a plain field with no listener. It is refreshed only on a new model
      // (0x20) or a full rebind (0x40), not when another uiState value changes.
      if ((dirtyFlags & 0x60L) != 0) {
      if (modelUiState != null) {
        // read Model.uiState.pinPadModel
        modelUiStatePinPadModelGet = modelUiState.pinPadModel;
      }
      }
      if ((dirtyFlags & 0x70L) != 0) {
      if (modelUiState != null) {
        // read Model.uiState.heading
        modelUiStateHeading = modelUiState.heading;
      }
        updateRegistration(4, modelUiStateHeading);
      if (modelUiStateHeading != null) {
        headingGet = modelUiStateHeading.get();
      }
      }
      if ((dirtyFlags & 0x68L) != 0) {
      if (modelUiState != null) {
        // read Model.uiState.message
        modelUiStateMessage = modelUiState.message;
      }
        updateRegistration(3, modelUiStateMessage);
      if (modelUiStateMessage != null) {
        // read Model.uiState.message.get()
        messageGet = modelUiStateMessage.get();
      }
      }
    }
    // The title text comes from uiState.message, not from heading; heading goes to the status
    // panel's status text below.
    if ((dirtyFlags & 0x68L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, messageGet);
    }
    // The title and pin pad get the inverse of isLoading and the status panel gets isLoading
    // itself, so the panel's flag is always the opposite of the other two.
    if ((dirtyFlags & 0x64L) != 0) {
      ViewBindingAdapters.bindVisibility(this.titleText, isLoadingGetInverse);
      ViewBindingAdapters.bindVisibility(this.pinPad, isLoadingGetInverse);
      ViewBindingAdapters.bindVisibility(this.statusPanel, isLoadingGet);
    }
    if ((dirtyFlags & 0x60L) != 0) {
      this.pinPad.setPinPadModel(modelUiStatePinPadModelGet);
    }
    if ((dirtyFlags & 0x61L) != 0) {
      this.statusPanel.setConfirmationText(subheadingGet);
    }
    if ((dirtyFlags & 0x62L) != 0) {
      this.statusPanel.setLoadingIndicatorVisible(isVisibleGet);
    }
    if ((dirtyFlags & 0x70L) != 0) {
      this.statusPanel.setStatusText(headingGet);
    }
  }
}
