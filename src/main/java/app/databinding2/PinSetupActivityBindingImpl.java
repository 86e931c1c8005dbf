/*
 * Binds a PinSetupViewModel's UI state and pin pad model to the PIN setup screen's title,
 * subtitle, scroll area, pin pad and status panel. onFieldChange sets one dirty bit per observed
 * field. setViewModel and invalidateAll set wider bits and request a rebind. executeBindings takes
 * the flags and updates only the views whose masks match. No click handling is wired here.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.styleguide.pinpad.SGPinPadDn;
import nz.co.belretro.droidbanking.styleguide.pinpad.SGPinPadModel;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import app.di11.PinSetupViewModel;

public final class PinSetupActivityBindingImpl
  extends PinSetupActivityBinding
{
  // Bits 0x01-0x40 track the observed fields, 0x80 the view model, 0x100 a full rebind.
  public long dirtyFlags = -1L;
  @NonNull
  public final ScrollView scrollView;
  
  public PinSetupActivityBindingImpl(@NonNull View paramView, @Nullable DataBindingComponent paramDataBindingComponent)
  {
    // Passing null for the id map means only tagged views are collected, into a 6-slot array.
    this(paramView, paramDataBindingComponent, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 6, null, null));
  }
  
  // Receives the views already collected from the layout by mapBindings.
  private PinSetupActivityBindingImpl(View paramView, DataBindingComponent paramDataBindingComponent, Object[] bindings)
  {
    // Slots 3, 2, 4 and 5 go to the base class. Slot 0 is the root frame and slot 1 the scroll
    // view kept here.
    super(paramDataBindingComponent, paramView, (SGTextView)bindings[3], (SGTextView)bindings[2], (SGPinPadDn)bindings[4], (SGStatusPanel)bindings[5]);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    ((FrameLayout)bindings[0]).setTag(null);
    this.scrollView = ((ScrollView)bindings[1]);
    this.scrollView.setTag(null);
    this.pinPad.setTag(null);
    this.statusPanel.setTag(null);
    // Links the root view to this binding so it can be found from the view later.
    setRootTag(paramView);
    // Sets 0x100, which every mask below includes, so the first pass binds every view.
    invalidateAll();
  }
  
  @Override
  public final void setViewModel(@Nullable PinSetupViewModel paramPinSetupViewModel)
  {
    this.viewModel = paramPinSetupViewModel;
    synchronized (this)
    {
      // 0x80 is part of every field mask, so a new model forces all fields to be re-read and
      // re-registered on the next pass.
      this.dirtyFlags |= 0x80L;
    }
    // Notifies observers through property id 6, the same id setVariable accepts.
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  
  @Override
  public final void executeBindings()
  {
    long flags;
    synchronized (this)
    {
      // Snapshot and reset under the lock, so field changes during binding set new bits rather
      // than being cleared unseen.
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    PinSetupViewModel localViewModel = this.viewModel;
    boolean subtitleVisible;
    boolean contentVisible;
    boolean confirmationTextVisible;
    String statusText;
    SGPinPadModel pinPadModel;
    boolean statusVisible;
    boolean titleVisible;
    String confirmationText;
    boolean loadingVisible;
    // With flags 0 every local takes its default and every masked update below is skipped.
    if ((0x1FFL & flags) != 0L)
    {
      PinSetupViewModel.PinSetupUiState uiState;
      if (localViewModel != null) {
        uiState = localViewModel.uiState;
      } else {
        uiState = null;
      }
      if ((flags & 0x181L) != 0L)
      {
        ObservableBoolean subtitleVisibleField = uiState != null ? uiState.tickVisible : null;
        // Listener slot 0 pairs with bit 0x01 in onFieldChange. Passing null removes any listener
        // left on a previous model's field.
        updateRegistration(0, subtitleVisibleField);
        if (subtitleVisibleField != null) {
          subtitleVisible = subtitleVisibleField.get();
        } else {
          subtitleVisible = false;
        }
      }
      else
      {
        subtitleVisible = false;
      }
      if ((flags & 0x182L) != 0L)
      {
        ObservableBoolean statusVisibleField = uiState != null ? uiState.loading : null;
        updateRegistration(1, statusVisibleField);
        if (statusVisibleField != null) {
          statusVisible = statusVisibleField.get();
        } else {
          statusVisible = false;
        }
        // contentVisible is always the inverse of loading. Example: loading true gives
        // statusVisible true and contentVisible false.
        contentVisible = !statusVisible;
      }
      else
      {
        statusVisible = false;
        contentVisible = false;
      }
      if ((flags & 0x184L) != 0L)
      {
        ObservableBoolean confirmationVisibleField = uiState != null ? uiState.errorVisible : null;
        updateRegistration(2, confirmationVisibleField);
        if (confirmationVisibleField != null) {
          confirmationTextVisible = confirmationVisibleField.get();
        } else {
          confirmationTextVisible = false;
        }
      }
      else
      {
        confirmationTextVisible = false;
      }
      if ((flags & 0x188L) != 0L)
      {
        ObservableField<String> statusTextField = uiState != null ? uiState.loadingText : null;
        updateRegistration(3, statusTextField);
        if (statusTextField != null) {
          statusText = statusTextField.get();
        } else {
          statusText = null;
        }
      }
      else
      {
        statusText = null;
      }
      if ((flags & 0x190L) != 0L)
      {
        ObservableBoolean titleVisibleField = uiState != null ? uiState.confirmed : null;
        updateRegistration(4, titleVisibleField);
        if (titleVisibleField != null) {
          titleVisible = titleVisibleField.get();
        } else {
          titleVisible = false;
        }
      }
      else
      {
        titleVisible = false;
      }
      if ((flags & 0x1A0L) != 0L)
      {
        ObservableBoolean loadingField = uiState != null ? uiState.inputEnabled : null;
        // The inputEnabled value drives the status panel's loading indicator in the block at the
        // end of the method.
        updateRegistration(5, loadingField);
        if (loadingField != null) {
          loadingVisible = loadingField.get();
        } else {
          loadingVisible = false;
        }
      }
      else
      {
        loadingVisible = false;
      }
      if ((flags & 0x1C0L) != 0L)
      {
        ObservableField<String> confirmationTextField = uiState != null ? uiState.successText : null;
        updateRegistration(6, confirmationTextField);
        if (confirmationTextField != null) {
          confirmationText = confirmationTextField.get();
        } else {
          confirmationText = null;
        }
      }
      else
      {
        confirmationText = null;
      }
      // pinPadModel is read straight from the view model without a listener. Reassigning it takes
      // effect only after setViewModel or invalidateAll.
      if ((flags & 0x180L) != 0L && localViewModel != null) {
        pinPadModel = localViewModel.pinPadModel;
      } else {
        pinPadModel = null;
      }
    }
    else
    {
      statusVisible = false;
      loadingVisible = false;
      titleVisible = false;
      subtitleVisible = false;
      contentVisible = false;
      confirmationTextVisible = false;
      pinPadModel = null;
      confirmationText = null;
      statusText = null;
    }
    if ((0x190L & flags) != 0L) {
      ViewBindingAdapters.bindVisibility(this.titleText, titleVisible);
    }
    if ((flags & 0x181L) != 0L) {
      ViewBindingAdapters.bindVisibility(this.subtitleText, subtitleVisible);
    }
    // One loading flag sets three things at once: it hides the scroll view, shows the status panel
    // and shows the panel's status text.
    if ((flags & 0x182L) != 0L)
    {
      ViewBindingAdapters.bindVisibility(this.scrollView, contentVisible);
      ViewBindingAdapters.bindVisibility(this.statusPanel, statusVisible);
      this.statusPanel.setStatusTextVisible(statusVisible);
    }
    if ((0x180L & flags) != 0L) {
      this.pinPad.setPinPadModel(pinPadModel);
    }
    if ((0x1C0L & flags) != 0L) {
      this.statusPanel.setConfirmationText(confirmationText);
    }
    if ((flags & 0x184L) != 0L) {
      this.statusPanel.setConfirmationTextVisible(confirmationTextVisible);
    }
    if ((0x1A0L & flags) != 0L) {
      this.statusPanel.setLoadingIndicatorVisible(loadingVisible);
    }
    if ((flags & 0x188L) != 0L) {
      this.statusPanel.setStatusText(statusText);
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // True while any bit is set, including the initial -1 before invalidateAll resets it.
      if (this.dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // Replaces pending bits with the single full-rebind bit rather than ORing, which is enough
      // since every mask contains 0x100.
      this.dirtyFlags = 256L;
    }
    requestRebind();
  }
  
  /**
   * Slot n maps to bit 1 << n. Returning true lets the base class request a rebind.
   */
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    long flag;
    switch (paramInt1)
    {
    case 0: 
      flag = 1L;
      break;
    case 1: 
      flag = 2L;
      break;
    case 2: 
      flag = 4L;
      break;
    case 3: 
      flag = 8L;
      break;
    case 4: 
      flag = 0x10L;
      break;
    case 5: 
      flag = 0x20L;
      break;
    case 6: 
      flag = 0x40L;
      break;
    default: 
      return false;
    }
    // Only property id 0, a whole-object change, is treated as dirtying the field.
    if (paramInt2 != 0) {
      return false;
    }
    synchronized (this)
    {
      this.dirtyFlags |= flag;
    }
    return true;
  }
  
  @Override
  public final boolean setVariable(int paramInt, @Nullable Object paramObject)
  {
    boolean bool;
    // Variable id 6 is the only one handled. A wrong-typed non-null object fails the cast, and
    // other ids return false.
    if (6 == paramInt)
    {
      setViewModel((PinSetupViewModel)paramObject);
      bool = true;
    }
    else
    {
      bool = false;
    }
    return bool;
  }
}
