/*
 * Binds a payment details screen to the ViewState held by a PaymentDetailsBaseViewLogic.
 * setViewLogic or invalidateAll marks dirty bits and requests a rebind. executeBindings then reads
 * the view state, registers listeners on its nine observables and writes only the values whose
 * bits are set. When one observable changes, onFieldChange routes its slot id to a handler that
 * sets that observable's bit, so the next pass updates only the views that depend on it.
 * dirtyFlags is the shared state, and it is read and written under this object's lock.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsBaseViewLogic;
import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsViewModel;
import nz.co.belretro.droidbanking.features.paymentdetails.ui.PaymentDetailsStatusPanel;
import nz.co.belretro.droidbanking.features.statementdetails.logic.StatementDetailsModel;
import nz.co.belretro.droidbanking.features.statementdetails.ui.StatementDetailsDn;
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiDn;
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel;
import nz.co.belretro.droidbanking.styleguide.cells.multibutton.SGCellMultiButton;
import nz.co.belretro.droidbanking.styleguide.cells.multibutton.SGCellMultiButtonModel;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;

public final class PaymentDetailsBindingImpl2 extends PaymentDetailsViewBinding {

  /**
   * Maps the three views that carry no binding tag to slots 10–12 of the array mapBindings
   * returns; tagged views fill slots 0–9.
   */
  @Nullable
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  /**
   * One bit per dependency: 0x1–0x100 for the nine observables in slot order, 0x200 for the
   * viewLogic variable and 0x400 for a full invalidate. Starting at -1 marks everything dirty.
   */
  public long dirtyFlags = -1;

  /**
   * Receives the status panel visibility, the loading indicator and the status text in
   * executeBindings.
   */
  @NonNull
  public final SGStatusPanel statusPanel4;

  /**
   * Gets statementDetailsModel whenever bit 0x200 or 0x400 is set (mask 0x600).
   */
  @NonNull
  public final StatementDetailsDn statementDetails;

  /**
   * Gets multiButtonModel under mask 0x600, and its visibility from multiButtonVisible.
   */
  @NonNull
  public final SGCellMultiButton multiButton;

  static {
    // These slot numbers must stay below the count of 13 passed to mapBindings.
    VIEW_IDS.put(R.id.statusMessageView, 10);
    VIEW_IDS.put(R.id.removeScreenFocusView, 11);
    VIEW_IDS.put(R.id.paymentDetailsContent, 12);
  }

  public PaymentDetailsBindingImpl2(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
    // Scans the inflated tree once into a 13-entry array indexed by binding slot, then passes it
    // to the private constructor.
    this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 13, null, VIEW_IDS));
  }

  private PaymentDetailsBindingImpl2(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
    // Each index must match the slot the layout assigns that view, or the cast fails or picks the
    // wrong view.
    super(bindingComponent, rootView, (SGCellFlexiDn) bindings[5], (SGTextView) bindings[9], (SGTextView) bindings[4], (FrameLayout) bindings[12], (PaymentDetailsStatusPanel) bindings[3], (View) bindings[11], (ScrollView) bindings[2], (SGCellFlexiDn) bindings[6], (StatusMessageView) bindings[10]);
    // Clearing the tags removes the binding markers that mapBindings used to find these views.
    this.flexiCell.setTag(null);
    this.titleText.setTag(null);
    this.messageText.setTag(null);
    // The root container has its tag cleared but is not kept in a field.
    final FrameLayout zoomingContainer = (FrameLayout) bindings[0];
    zoomingContainer.setTag(null);
    this.statusPanel4 = (SGStatusPanel) bindings[1];
    this.statusPanel4.setTag(null);
    this.statementDetails = (StatementDetailsDn) bindings[7];
    this.statementDetails.setTag(null);
    this.multiButton = (SGCellMultiButton) bindings[8];
    this.multiButton.setTag(null);
    this.statusPanel.setTag(null);
    this.scrollContainer.setTag(null);
    this.secondFlexiCell.setTag(null);
    // Links the root view back to this binding so the binding can be retrieved from the view.
    setRootTag(rootView);
    // Sets 0x400, which every mask in executeBindings includes, so the first pass binds every
    // view.
    invalidateAll();
  }

  @Override
  public final void setViewLogic(@Nullable PaymentDetailsBaseViewLogic viewLogic) {
    // Assigned before the dirty bit is set, so the next executeBindings reads the new object.
    this.viewLogic = viewLogic;
    synchronized(this) {
      // 0x200 is part of every mask, so a new viewLogic refreshes all views and re-registers every
      // observable of its view state.
      dirtyFlags |= 0x200L;
    }
    // Id 5 is the same variable id that setVariable accepts.
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    // Snapshot and clear under the lock, so changes that arrive while views are being updated set
    // fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // All locals default to null or false; views receive these values when viewLogic or its
    // viewState is null.
    String textValueMessage = null;
    PaymentDetailsViewModel viewModelStatusPanelModel = null;
    boolean viewModelScrollVisible = false;
    boolean viewModelStatusPanelVisible = false;
    SGCellMultiButtonModel viewModelMultiButtonModel = null;
    ObservableBoolean viewModelStatusPanelVisibleGet = null;
    ObservableBoolean viewModelMessageVisibleGet = null;
    boolean viewModelMessageVisible = false;
    SGCellFlexiModel viewModelSecondFlexiCellModel = null;
    SGCellFlexiModel viewModelFlexiCellModel = null;
    ObservableBoolean viewModelLoadingVisibleGet = null;
    boolean viewModelLoadingVisible = false;
    String textValueStatusText = null;
    ObservableField<String> viewModelMessage = null;
    ObservableField<String> viewModelTitle = null;
    ObservableBoolean viewModelMultiButtonVisibleGet = null;
    boolean viewModelMultiButtonVisible = false;
    ObservableBoolean viewModelTitleVisibleGet = null;
    StatementDetailsModel viewModelStatementDetailsModel = null;
    String textValueTitle = null;
    boolean viewModelTitleVisible = false;
    ObservableBoolean viewModelScrollVisibleGet = null;
    PaymentDetailsBaseViewLogic viewLogic = this.viewLogic;
    ObservableField<String> viewModelStatusText = null;
    PaymentDetailsBaseViewLogic.ViewState viewModel = null;

    // 0x7ff covers all eleven bits; with no bit set, nothing is read and nothing below writes.
    if ((dirtyFlags & 0x7ffL) != 0) {
      if (viewLogic != null) {
        // read viewLogic.viewState
        viewModel = viewLogic.viewState;
      }


      // Each block tests 0x600 plus one observable's bit, so it runs on a new viewLogic, on a full
      // invalidate, or on a change to that observable alone. Example: if only message changed,
      // dirtyFlags is 0x2, so only the 0x602 block runs and only messageText is rewritten.
      if (((dirtyFlags & 0x601L) != 0)) {

        if (viewModel != null) {
          // read viewModel.statusPanelVisible
          viewModelStatusPanelVisibleGet = viewModel.statusPanelVisible;
        }
        // Moves slot 0's listener onto the current observable, or drops it when that observable is
        // null, so a later set on it calls onFieldChange with id 0.
        updateRegistration(0, viewModelStatusPanelVisibleGet);


        if (viewModelStatusPanelVisibleGet != null) {
          // read viewModel.statusPanelVisible.get()
          viewModelStatusPanelVisible = viewModelStatusPanelVisibleGet.get();
        }
      }
      // These model fields are plain references, not observables, so they are reread only under
      // 0x600 and never on a single field change.
      if (((dirtyFlags & 0x600L) != 0)) {

        if (viewModel != null) {
          // read viewModel.statementDetailsModel
          viewModelStatementDetailsModel = viewModel.statementDetailsModel;
          // read viewModel.flexiCellModel
          viewModelFlexiCellModel = viewModel.flexiCellModel;
          // read viewModel.statusPanelModel
          viewModelStatusPanelModel = viewModel.statusPanelModel;
          // read viewModel.secondFlexiCellModel
          viewModelSecondFlexiCellModel = viewModel.secondFlexiCellModel;
          // read viewModel.multiButtonModel
          viewModelMultiButtonModel = viewModel.multiButtonModel;
        }
      }
      if (((dirtyFlags & 0x602L) != 0)) {

        if (viewModel != null) {
          // read viewModel.message
          viewModelMessage = viewModel.message;
        }
        updateRegistration(1, viewModelMessage);


        if (viewModelMessage != null) {
          // read viewModel.message.get()
          textValueMessage = viewModelMessage.get();
        }
      }
      if (((dirtyFlags & 0x604L) != 0)) {

        if (viewModel != null) {
          // read viewModel.title
          viewModelTitle = viewModel.title;
        }
        updateRegistration(2, viewModelTitle);


        if (viewModelTitle != null) {
          // read viewModel.title.get()
          textValueTitle = viewModelTitle.get();
        }
      }
      if (((dirtyFlags & 0x608L) != 0)) {

        if (viewModel != null) {
          // read viewModel.multiButtonVisible
          viewModelMultiButtonVisibleGet = viewModel.multiButtonVisible;
        }
        updateRegistration(3, viewModelMultiButtonVisibleGet);


        if (viewModelMultiButtonVisibleGet != null) {
          // read viewModel.multiButtonVisible.get()
          viewModelMultiButtonVisible = viewModelMultiButtonVisibleGet.get();
        }
      }
      if (((dirtyFlags & 0x610L) != 0)) {

        if (viewModel != null) {
          // read viewModel.loadingVisible
          viewModelLoadingVisibleGet = viewModel.loadingVisible;
        }
        updateRegistration(4, viewModelLoadingVisibleGet);


        if (viewModelLoadingVisibleGet != null) {
          // read viewModel.loadingVisible.get()
          viewModelLoadingVisible = viewModelLoadingVisibleGet.get();
        }
      }
      if (((dirtyFlags & 0x620L) != 0)) {

        if (viewModel != null) {
          // read viewModel.scrollVisible
          viewModelScrollVisibleGet = viewModel.scrollVisible;
        }
        updateRegistration(5, viewModelScrollVisibleGet);


        if (viewModelScrollVisibleGet != null) {
          // read viewModel.scrollVisible.get()
          viewModelScrollVisible = viewModelScrollVisibleGet.get();
        }
      }
      if (((dirtyFlags & 0x640L) != 0)) {

        if (viewModel != null) {
          // read viewModel.titleVisible
          viewModelTitleVisibleGet = viewModel.titleVisible;
        }
        updateRegistration(6, viewModelTitleVisibleGet);


        if (viewModelTitleVisibleGet != null) {
          // read viewModel.titleVisible.get()
          viewModelTitleVisible = viewModelTitleVisibleGet.get();
        }
      }
      if (((dirtyFlags & 0x680L) != 0)) {

        if (viewModel != null) {
          // read viewModel.messageVisible
          viewModelMessageVisibleGet = viewModel.messageVisible;
        }
        updateRegistration(7, viewModelMessageVisibleGet);


        if (viewModelMessageVisibleGet != null) {
          // read viewModel.messageVisible.get()
          viewModelMessageVisible = viewModelMessageVisibleGet.get();
        }
      }
      if (((dirtyFlags & 0x700L) != 0)) {

        if (viewModel != null) {
          // read viewModel.statusText
          viewModelStatusText = viewModel.statusText;
        }
        // Slot 8 is the last one; the slot numbers here must match the cases in onFieldChange.
        updateRegistration(8, viewModelStatusText);


        if (viewModelStatusText != null) {
          // read viewModel.statusText.get()
          textValueStatusText = viewModelStatusText.get();
        }
      }
    }
    // Writes begin only after every read, and each write uses the same mask as its read, so a view
    // is touched only when its source was dirty.
    if ((dirtyFlags & 0x600L) != 0) {
      this.flexiCell.setFlexiModel(viewModelFlexiCellModel);
      this.statementDetails.setStatementDetailsModel(viewModelStatementDetailsModel);
      this.multiButton.setDataModel(viewModelMultiButtonModel);
      this.statusPanel.setStatusPanelModel(viewModelStatusPanelModel);
      this.secondFlexiCell.setFlexiModel(viewModelSecondFlexiCellModel);
    }
    if ((dirtyFlags & 0x640L) != 0) {
      // Visibility and text come from separate bits, so a title change alone (0x4) leaves
      // titleText's visibility untouched.
      ViewBindingAdapters.bindVisibility(this.titleText, viewModelTitleVisible);
    }
    if ((dirtyFlags & 0x604L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, textValueTitle);
    }
    if ((dirtyFlags & 0x680L) != 0) {
      ViewBindingAdapters.bindVisibility(this.messageText, viewModelMessageVisible);
    }
    if ((dirtyFlags & 0x602L) != 0) {
      // The message goes through bindHtmlText rather than setText, unlike the title.
      ViewBindingAdapters.bindHtmlText(this.messageText, textValueMessage);
    }
    if ((dirtyFlags & 0x601L) != 0) {
      // statusPanel4 takes three inputs, from bits 0x1, 0x10 and 0x100.
      ViewBindingAdapters.bindVisibility(this.statusPanel4, viewModelStatusPanelVisible);
    }
    if ((dirtyFlags & 0x610L) != 0) {
      this.statusPanel4.setLoadingIndicatorVisible(viewModelLoadingVisible);
    }
    if ((dirtyFlags & 0x700L) != 0) {
      this.statusPanel4.setStatusText(textValueStatusText);
    }
    if ((dirtyFlags & 0x608L) != 0) {
      ViewBindingAdapters.bindVisibility(this.multiButton, viewModelMultiButtonVisible);
    }
    if ((dirtyFlags & 0x620L) != 0) {
      ViewBindingAdapters.bindVisibility(this.scrollContainer, viewModelScrollVisible);
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the -1 start value, means a rebind is pending.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, so pending bits collapse into 0x400. Because every mask
      // includes 0x400, the result is still a full rebind.
      dirtyFlags = 0x400L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration. Cases 0–8 map to the nine
    // observables, and any other id returns false without marking anything.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelStatusPanelVisible((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewModelMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeViewModelMultiButtonVisible((androidx.databinding.ObservableBoolean) object, fieldId);
      case 4 :
        return onChangeViewModelLoadingVisible((androidx.databinding.ObservableBoolean) object, fieldId);
      case 5 :
        return onChangeViewModelScrollVisible((androidx.databinding.ObservableBoolean) object, fieldId);
      case 6 :
        return onChangeViewModelTitleVisible((androidx.databinding.ObservableBoolean) object, fieldId);
      case 7 :
        return onChangeViewModelMessageVisible((androidx.databinding.ObservableBoolean) object, fieldId);
      case 8 :
        return onChangeViewModelStatusText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelStatusPanelVisible(androidx.databinding.ObservableBoolean ViewModelStatusPanelVisible, int fieldId) {
    // Only fieldId 0, the whole-value change these observables report when set, marks bit 0x1.
    // Returning true tells the framework that a rebind is needed.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Every handler follows this pattern: slot n sets bit 1 << n, so slot 3 sets 0x8 and slot 8 sets
   * 0x100.
   */
  private boolean onChangeViewModelMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelMessage, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelMultiButtonVisible(androidx.databinding.ObservableBoolean ViewModelMultiButtonVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLoadingVisible(androidx.databinding.ObservableBoolean ViewModelLoadingVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelScrollVisible(androidx.databinding.ObservableBoolean ViewModelScrollVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTitleVisible(androidx.databinding.ObservableBoolean ViewModelTitleVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelMessageVisible(androidx.databinding.ObservableBoolean ViewModelMessageVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelStatusText(androidx.databinding.ObservableField<java.lang.String> ViewModelStatusText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 5 belongs to this layout, and the cast throws for a non-null object that is
    // not a PaymentDetailsBaseViewLogic. Any other id returns false, so callers can tell the
    // variable is not part of this layout.
    if (5 == variableId) {
      setViewLogic((PaymentDetailsBaseViewLogic) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
