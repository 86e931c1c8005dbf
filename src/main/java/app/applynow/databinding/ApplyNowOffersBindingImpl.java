/*
 * Binds an offers view model's loading, error and content flags, its error texts and its cell list
 * to the screen's views. A single dirtyFlags mask drives the work. setViewModel, invalidateAll and
 * six change callbacks set bits and request a rebind. executeBindings then snapshots and clears
 * the mask, re-reads and re-registers each observable whose bit is set, and writes only the views
 * tied to those bits. The view model's observables are read as fields, not through getters.
 */
package app.applynow.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import nz.co.belretro.droidbanking.apply.applynow.logic.ApplyNowOffersViewModel;
import nz.co.belretro.droidbanking.styleguide.progressindeterminate.SGProgressBarIndeterminate;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import nz.co.belretro.droidbanking.ui.widgets.BNZSwipeRefreshLayout;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;

public final class ApplyNowOffersBindingImpl extends ApplyNowOffersBinding {

  // views
  @NonNull
  public final SGProgressBarIndeterminate progressBar;
  @NonNull
  public final SGTextView messageText;
  /**
   * Bits: 0x1 isLoading, 0x2 isErrorVisible, 0x4 cells, 0x8 errorMessage, 0x10 isContentVisible,
   * 0x20 errorTitle, 0x40 new view model, 0x80 full refresh.
   */
  public long dirtyFlags = -1;

  public ApplyNowOffersBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(
        bindingComponent,
        root,
        7,
        null,
        null));
  }

  private ApplyNowOffersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Of the 7 views from mapBindings, slot 5 is the title, 1 the list, 3 the refresh layout and 6
    // the status message; slot 0 is the root frame, 2 the progress bar and 4 the message text.
    super(bindingComponent, root,
        (SGTextView) bindings[5],
        (SGRecyclerView) bindings[1],
        (BNZSwipeRefreshLayout) bindings[3],
        (StatusMessageView) bindings[6]);
    titleText.setTag(null);
    offersList.setTag(null);
    refreshLayout.setTag(null);
    ((FrameLayout) bindings[0]).setTag(null);
    progressBar = (SGProgressBarIndeterminate) bindings[2];
    progressBar.setTag(null);
    messageText = (SGTextView) bindings[4];
    messageText.setTag(null);
    statusMessage.setTag(null);

    setRootTag(root);
    // Sets only 0x80, which every field mask includes, so the first pass writes every bound view.
    invalidateAll();
  }

  @Override
  public final void setViewModel(@Nullable ApplyNowOffersViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // 0x40 is in every field mask (each is its own bit plus 0xc0), so swapping the view model,
      // or clearing it to null, re-reads all six observables.
      dirtyFlags |= 0x40L;
    }
    // 6 is the variable id of the view model
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Snapshot and clear under the lock, so changes arriving mid-pass set new bits for another
      // pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    boolean viewModelIsLoading = false;
    boolean viewModelIsErrorVisible = false;
    androidx.databinding.ObservableArrayList<nz.co.belretro.droidbanking.styleguide.cells.SGCellModel> viewModelCells = null;
    java.lang.String viewModelErrorTitle = null;
    android.text.Spanned viewModelErrorMessage = null;
    boolean viewModelIsContentVisible = false;
    nz.co.belretro.droidbanking.apply.applynow.logic.ApplyNowOffersViewModel viewModel = this.viewModel;

    // 0xff covers all eight bits; with nothing dirty the reads are skipped and the writes below
    // also match nothing.
    if ((dirtyFlags & 0xffL) != 0) {
      // Example: isLoading flips, setting 0x1; 0x1 & 0xc1 is non-zero, so isLoading is re-read and
      // the progress bar updated, while every other mask gives 0 and those views are left as they
      // are.
      if ((dirtyFlags & 0xc1L) != 0) {
        // read androidx.databinding.ObservableBoolean viewModel.isLoading
        androidx.databinding.ObservableBoolean viewModelIsLoading1 = (viewModel) != null ? viewModel.isLoading : null;
        // Slot 0 now listens to this observable and no longer to any earlier one; with a null view
        // model the slot is cleared and the flag stays false.
        updateRegistration(0, viewModelIsLoading1);
        if ((viewModelIsLoading1) != null) {
          viewModelIsLoading = (viewModelIsLoading1).get();
        }
      }
      if ((dirtyFlags & 0xc2L) != 0) {
        // read androidx.databinding.ObservableBoolean viewModel.isErrorVisible
        androidx.databinding.ObservableBoolean viewModelIsErrorVisible1 = (viewModel) != null ? viewModel.isErrorVisible : null;
        updateRegistration(1, viewModelIsErrorVisible1);
        if ((viewModelIsErrorVisible1) != null) {
          viewModelIsErrorVisible = (viewModelIsErrorVisible1).get();
        }
      }
      if ((dirtyFlags & 0xc4L) != 0) {
        // read androidx.databinding.ObservableArrayList<nz.co.belretro.droidbanking.styleguide.cells.SGCellModel> viewModel.cells
        viewModelCells = (viewModel) != null ? viewModel.cells : null;
        // Registering the list means its change notifications reach onChangeViewModelCells, which
        // sets 0x4 and causes bindFlexiDataSource to run again.
        updateRegistration(2, viewModelCells);
      }
      if ((dirtyFlags & 0xc8L) != 0) {
        // read androidx.databinding.ObservableField<android.text.Spanned> viewModel.errorMessage
        androidx.databinding.ObservableField<android.text.Spanned> viewModelErrorMessage1 = (viewModel) != null ? viewModel.errorMessage : null;
        updateRegistration(3, viewModelErrorMessage1);
        // A null view model or null field yields null text.
        viewModelErrorMessage = viewModelErrorMessage1 != null ? viewModelErrorMessage1.get() : null;
      }
      if ((dirtyFlags & 0xd0L) != 0) {
        // read androidx.databinding.ObservableBoolean viewModel.isContentVisible
        androidx.databinding.ObservableBoolean viewModelIsContentVisible1 = (viewModel) != null ? viewModel.isContentVisible : null;
        updateRegistration(4, viewModelIsContentVisible1);
        if ((viewModelIsContentVisible1) != null) {
          viewModelIsContentVisible = (viewModelIsContentVisible1).get();
        }
      }
      if ((dirtyFlags & 0xe0L) != 0) {
        // read androidx.databinding.ObservableField<java.lang.String> viewModel.errorTitle
        androidx.databinding.ObservableField<java.lang.String> viewModelErrorTitle1 = (viewModel) != null ? viewModel.errorTitle : null;
        updateRegistration(5, viewModelErrorTitle1);
        viewModelErrorTitle = viewModelErrorTitle1 != null ? viewModelErrorTitle1.get() : null;
      }
    }
    if ((dirtyFlags & 0xc8L) != 0) {
      // The title view is filled from errorMessage, a Spanned, through the CharSequence setText
      // adapter.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelErrorMessage);
    }
    if ((dirtyFlags & 0xd0L) != 0) {
      // The list's visibility (0x10) and its data (0x4) have separate masks, so either can change
      // without redoing the other.
      app.binding2.ViewBindingAdapters.bindVisibility(this.offersList, viewModelIsContentVisible);
    }
    if ((dirtyFlags & 0xc4L) != 0) {

      app.binding2.ViewBindingAdapters.bindFlexiDataSource(this.offersList, viewModelCells, null);
    }
    // Runs only on a full refresh, since 0x80 is set only by invalidateAll.
    if ((dirtyFlags & 0x80L) != 0) {
      this.refreshLayout.setTag(null);
      this.statusMessage.setTag(null);
    }
    if ((dirtyFlags & 0xc2L) != 0) {
      app.binding2.ViewBindingAdapters.bindVisibility(this.refreshLayout, viewModelIsErrorVisible);
    }
    if ((dirtyFlags & 0xc1L) != 0) {
      app.binding2.ViewBindingAdapters.bindVisibility(this.progressBar, viewModelIsLoading);
    }
    if ((dirtyFlags & 0xe0L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, viewModelErrorTitle);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, which drops pending bits; nothing is lost because 0x80 is in
      // every mask.
      dirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
    // index is the slot number given to updateRegistration in executeBindings, so 0 to 5 follow
    // the same order; anything else reports no change.
    switch (index) {
      case 0:
        return onChangeViewModelIsLoading((androidx.databinding.ObservableBoolean) localFieldObject, fieldId);
      case 1:
        return onChangeViewModelIsErrorVisible((androidx.databinding.ObservableBoolean) localFieldObject, fieldId);
      case 2:
        return onChangeViewModelCells((androidx.databinding.ObservableArrayList<nz.co.belretro.droidbanking.styleguide.cells.SGCellModel>) localFieldObject, fieldId);
      case 3:
        return onChangeViewModelErrorMessage((androidx.databinding.ObservableField<android.text.Spanned>) localFieldObject, fieldId);
      case 4:
        return onChangeViewModelIsContentVisible((androidx.databinding.ObservableBoolean) localFieldObject, fieldId);
      case 5:
        return onChangeViewModelErrorTitle((androidx.databinding.ObservableField<java.lang.String>) localFieldObject, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableBoolean viewModelIsLoading, int fieldId) {
    // A true result tells the base class to request a rebind; fieldIds other than 0 are ignored.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsErrorVisible(androidx.databinding.ObservableBoolean viewModelIsErrorVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCells(androidx.databinding.ObservableArrayList<nz.co.belretro.droidbanking.styleguide.cells.SGCellModel> viewModelCells, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelErrorMessage(androidx.databinding.ObservableField<android.text.Spanned> viewModelErrorMessage, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsContentVisible(androidx.databinding.ObservableBoolean viewModelIsContentVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelErrorTitle(androidx.databinding.ObservableField<java.lang.String> viewModelErrorTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 6 is accepted; a value of another type fails the cast with ClassCastException.
    if (6 == variableId) {
      setViewModel((nz.co.belretro.droidbanking.apply.applynow.logic.ApplyNowOffersViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
