/*
 * Binds an EmailActivationViewModel's observables to the email activation screen and handles its
 * back button. Each observed field change sets one bit in dirtyFlags through onFieldChange.
 * setViewModel and invalidateAll set wider bits and request a rebind. executeBindings then takes
 * the flags and re-reads only the fields whose bit masks match. It pushes those values to the back
 * button, email cell, form layout, subtitle and status panel. Clicks come back through onClick,
 * which clears the code input before firing navigateBack.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import app.callback.BindingClickListener;
import nz.co.belretro.droidbanking.login.R;
import nz.co.belretro.droidbanking.login.slowlogin.logic.EmailActivationViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormSeparatedText;
import nz.co.belretro.droidbanking.styleguide.cells.form.SeparatedTextState;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class FragmentEmailActivationBindingImpl
  extends EmailActivationBinding
  implements BindingClickListener.ClickHandler
{
  /**
   * Adds views that carry no binding expression to the bindings array, at indexes 7 to 9, so
   * mapBindings collects them alongside the tagged views.
   */
  @Nullable
  public static final SparseIntArray viewIdToIndex = new SparseIntArray();
  // Bits 0x01-0x40 track the observed fields, 0x80 the view model, 0x100 a full rebind.
  public long dirtyFlags = -1L;
  @Nullable
  public final View.OnClickListener clickListener;
  @NonNull
  public final LinearLayout layoutContainer;
  @NonNull
  public final SGTextView subtitleText;
  
  static
  {
    viewIdToIndex.put(R.id.header, 7);
    viewIdToIndex.put(R.id.emailIcon, 8);
    viewIdToIndex.put(R.id.message, 9);
  }
  
  public FragmentEmailActivationBindingImpl(@NonNull View paramView, @Nullable DataBindingComponent paramDataBindingComponent)
  {
    // mapBindings walks the inflated tree and fills a 10-slot array. Indexes 0 to 6 come from
    // layout tags and 7 to 9 from viewIdToIndex.
    this(paramView, paramDataBindingComponent, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 10, null, viewIdToIndex));
  }
  
  // Receives the views already collected from the layout by mapBindings.
  private FragmentEmailActivationBindingImpl(View paramView, DataBindingComponent paramDataBindingComponent, Object[] bindings)
  {
    // Array slots 1, 4, 2 and 6 go to the base class. Slot 0 is the root scroll view, slot 3 the
    // subtitle and slot 5 the layout container.
    super(paramDataBindingComponent, paramView, (ImageButton)bindings[1], (SGCellFormSeparatedText)bindings[4], (LinearLayout)bindings[2], (SGStatusPanel)bindings[6]);
    // Clearing the tags removes the layout markers used to locate each view, leaving the tags free
    // for other use.
    this.backButton.setTag(null);
    this.emailCell.setTag(null);
    this.formLayout.setTag(null);
    ((ScrollView)bindings[0]).setTag(null);
    this.subtitleText = ((SGTextView)bindings[3]);
    this.subtitleText.setTag(null);
    this.layoutContainer = ((LinearLayout)bindings[5]);
    this.layoutContainer.setTag(null);
    this.statusPanel.setTag(null);
    // Links the root view to this binding so the binding can later be looked up from the view.
    setRootTag(paramView);
    // Routes back-button clicks to onClick(int) with id 1. onClick does not inspect the id because
    // this is its only listener.
    this.clickListener = new BindingClickListener(this, 1);
    // Sets the 0x100 bit, which every mask in executeBindings includes, so the first pass binds
    // every view and attaches the click listener.
    invalidateAll();
  }
  
  /**
   * Ignored while no view model is set or a request is in progress. Otherwise it empties the form
   * and then fires navigateBack.
   */
  @Override
  public final void onClick(int paramInt)
  {
    // Read once into a local so a concurrent setViewModel cannot change the model between the null
    // check and its use.
    EmailActivationViewModel localViewModel = this.viewModel;
    if ((localViewModel != null) && (!localViewModel.dialogShowing))
    {
      // The text is cleared before the event, so navigateBack observers see an empty field.
      localViewModel.observables.codeInput.text.set("");
      localViewModel.navigateBack.setValue(null);
    }
  }
  
  /**
   * The 0x80 bit is part of every field mask, so a new model makes the next pass re-read all its
   * observables and re-register listeners on them.
   */
  @Override
  public final void setViewModel(@Nullable EmailActivationViewModel paramEmailActivationViewModel)
  {
    this.viewModel = paramEmailActivationViewModel;
    synchronized (this)
    {
      this.dirtyFlags |= 0x80L;
    }
    // Property id 6 is the same id setVariable accepts, so observers of this binding learn the
    // model changed.
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  
  @Override
  public final void executeBindings()
  {
    long flags;
    synchronized (this)
    {
      // Snapshot and reset under the lock. A field change that arrives while binding runs sets
      // fresh bits and triggers another pass instead of being lost.
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    EmailActivationViewModel localViewModel = this.viewModel;
    boolean statusVisible;
    SeparatedTextState formModel;
    String subtitle;
    String statusText;
    boolean statusTextVisible;
    boolean loadingVisible;
    String confirmationText;
    boolean confirmationTextVisible;
    boolean formVisible;
    // 0x1FF covers every bit. If flags is 0, all locals fall back to defaults and none of the view
    // updates below run, because each one is also masked.
    if ((0x1FFL & flags) != 0L)
    {
      EmailActivationViewModel.EmailActivationObservables observables;
      if (localViewModel != null) {
        observables = localViewModel.observables;
      } else {
        observables = null;
      }
      if ((flags & 0x181L) != 0L)
      {
        ObservableBoolean statusTextVisibleField = observables != null ? observables.tickVisible : null;
        // Moves listener slot 0 onto the current field, or drops it when the field is null. Later
        // changes then call onFieldChange(0), which sets bit 0x01, the bit this mask tests.
        updateRegistration(0, statusTextVisibleField);
        if (statusTextVisibleField != null) {
          statusTextVisible = statusTextVisibleField.get();
        } else {
          statusTextVisible = false;
        }
      }
      else
      {
        statusTextVisible = false;
      }
      if ((flags & 0x182L) != 0L)
      {
        ObservableBoolean confirmationVisibleField = observables != null ? observables.showError : null;
        updateRegistration(1, confirmationVisibleField);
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
      if ((flags & 0x184L) != 0L)
      {
        ObservableField<String> statusTextField = observables != null ? observables.statusText : null;
        updateRegistration(2, statusTextField);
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
      if ((flags & 0x188L) != 0L)
      {
        ObservableBoolean statusVisibleField = observables != null ? observables.inputEnabled : null;
        updateRegistration(3, statusVisibleField);
        if (statusVisibleField != null) {
          statusVisible = statusVisibleField.get();
        } else {
          statusVisible = false;
        }
        // One field drives two views in opposite directions. When inputEnabled is true,
        // layoutContainer is shown and formLayout hidden, and the reverse when it is false.
        formVisible = !statusVisible;
      }
      else
      {
        statusVisible = false;
        formVisible = false;
      }
      if ((flags & 0x190L) != 0L)
      {
        ObservableBoolean loadingField = observables != null ? observables.showProgress : null;
        updateRegistration(4, loadingField);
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
      // codeInput gets no listener slot. It is re-read only on a new view model (0x80) or a full
      // rebind (0x100), not when its own contents change.
      formModel = (flags & 0x180L) != 0L && observables != null ? observables.codeInput : null;
      if ((flags & 0x1A0L) != 0L)
      {
        ObservableField<String> subtitleField = observables != null ? observables.hint : null;
        updateRegistration(5, subtitleField);
        if (subtitleField != null) {
          subtitle = subtitleField.get();
        } else {
          subtitle = null;
        }
      }
      else
      {
        subtitle = null;
      }
      if ((flags & 0x1C0L) != 0L)
      {
        ObservableField<String> confirmationTextField = observables != null ? observables.verifiedText : null;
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
    }
    else
    {
      confirmationTextVisible = false;
      loadingVisible = false;
      formVisible = false;
      statusTextVisible = false;
      statusVisible = false;
      confirmationText = null;
      formModel = null;
      subtitle = null;
      statusText = null;
    }
    // The listener is attached only on a full rebind. Replacing the view model leaves the existing
    // listener in place, and it reads the current model at click time.
    if ((flags & 0x100L) != 0L) {
      this.backButton.setOnClickListener(this.clickListener);
    }
    if ((flags & 0x180L) != 0L) {
      this.emailCell.setFormModel(formModel);
    }
    // Example: a change to inputEnabled sets 0x08. 0x188 & 0x08 is nonzero, so both visibilities
    // update while the subtitle and panel text blocks are skipped.
    if ((0x188L & flags) != 0L)
    {
      ViewBindingAdapters.bindVisibility(this.formLayout, formVisible);
      ViewBindingAdapters.bindVisibility(this.layoutContainer, statusVisible);
    }
    if ((0x1A0L & flags) != 0L) {
      TextViewBindingAdapter.setText(this.subtitleText, subtitle);
    }
    if ((0x1C0L & flags) != 0L) {
      this.statusPanel.setConfirmationText(confirmationText);
    }
    if ((flags & 0x182L) != 0L) {
      this.statusPanel.setConfirmationTextVisible(confirmationTextVisible);
    }
    if ((0x190L & flags) != 0L) {
      this.statusPanel.setLoadingIndicatorVisible(loadingVisible);
    }
    if ((flags & 0x184L) != 0L) {
      this.statusPanel.setStatusText(statusText);
    }
    if ((flags & 0x181L) != 0L) {
      this.statusPanel.setStatusTextVisible(statusTextVisible);
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // True while any bit is set, including the -1 the field starts at before invalidateAll runs.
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
      // Assigns rather than ORs, replacing all pending bits with the single full-rebind bit, which
      // every mask already covers.
      this.dirtyFlags = 256L;
    }
    requestRebind();
  }
  
  /**
   * Slot n maps to bit 1 << n, matching the slot numbers passed to updateRegistration. Returning
   * true lets the base class schedule a rebind.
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
    // Only property id 0, a whole-object change, marks the field dirty. Other property ids on the
    // same observable are reported as not handled.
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
    // Only variable id 6 is handled. The cast throws ClassCastException if a non-null object of
    // another type is passed, and false tells the caller other ids were not applied.
    if (6 == paramInt)
    {
      setViewModel((EmailActivationViewModel)paramObject);
      bool = true;
    }
    else
    {
      bool = false;
    }
    return bool;
  }
}
