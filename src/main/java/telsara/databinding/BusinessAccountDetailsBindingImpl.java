/*
 * Drives a business account details screen from BusinessAccountDetailsViewModel. On each pass it
 * reads viewModel.uiState and binds seven of its observables plus nine item models to a status
 * panel, a content layout, a title and nine item views. Changes arrive through setViewModel,
 * invalidateAll and onFieldChange, which set bits in a 9-bit dirty mask under the object's lock
 * and request a rebind. executeBindings then clears the mask and updates only the views whose bits
 * are set. Bits 7 (view model replaced) and 8 (full refresh) belong to every mask.
 */
package telsara.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.accountdetails.ui.BusinessAccountDetailsViewModel;
import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.telsaRa.R;
import nz.co.belretro.droidbanking.telsara.accountdetails.ui.BusinessAccountDetailsSimpleItem;
import nz.co.belretro.droidbanking.telsara.accountdetails.ui.BusinessAccountDetailsSimpleItemModel;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Binds 14 mapped views, with titleView held by the superclass.
 */
public final class BusinessAccountDetailsBindingImpl extends BusinessAccountDetailsBinding  {

    /**
     * Maps a view id to a slot for views that mapBindings finds by id instead of by binding tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Holds the pending-change bits, and every access in this class happens inside
     * synchronized(this). The -1 start value is overwritten with 0x100 by the constructor's call
     * to invalidateAll.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final SGStatusPanel statusPanel;
    @NonNull
    public final BusinessAccountDetailsSimpleItem primaryItem;
    @NonNull
    public final BusinessAccountDetailsSimpleItem secondaryItem;
    @NonNull
    public final BusinessAccountDetailsSimpleItem tertiaryItem;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final BusinessAccountDetailsSimpleItem balanceItem;
    @NonNull
    public final BusinessAccountDetailsSimpleItem interestItem;
    @NonNull
    public final BusinessAccountDetailsSimpleItem feeItem;
    @NonNull
    public final BusinessAccountDetailsSimpleItem limitItem;
    @NonNull
    public final BusinessAccountDetailsSimpleItem termItem;
    @NonNull
    public final BusinessAccountDetailsSimpleItem rateItem;

    static {
        // Puts the balance header in slot 13, the last of the 14 slots requested below.
        sViewsWithIds.put(R.id.AccountDetails_BusinessLoanBalanceHeader, 13);
    }

    public BusinessAccountDetailsBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings collects 14 views: those tagged for binding plus the header found by id
        // through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private BusinessAccountDetailsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // titleView from slot 3 goes to the superclass. The root NestedScrollView in slot 0 only
        // has its tag cleared and is not kept in a field.
        super(bindingComponent, root
            , (SGTextView) bindings[3]
            );
        // the balance header has an id but no bindings
        LinearLayout balanceHeader = (LinearLayout) bindings[13];
        // Clearing each tag removes the layout-time binding marker, so the view's tag is free for
        // other use.
        this.titleView.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        this.statusPanel = (SGStatusPanel) bindings[1];
        this.statusPanel.setTag(null);
        this.primaryItem = (BusinessAccountDetailsSimpleItem) bindings[10];
        this.primaryItem.setTag(null);
        this.secondaryItem = (BusinessAccountDetailsSimpleItem) bindings[11];
        this.secondaryItem.setTag(null);
        this.tertiaryItem = (BusinessAccountDetailsSimpleItem) bindings[12];
        this.tertiaryItem.setTag(null);
        this.contentLayout = (LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.balanceItem = (BusinessAccountDetailsSimpleItem) bindings[4];
        this.balanceItem.setTag(null);
        this.interestItem = (BusinessAccountDetailsSimpleItem) bindings[5];
        this.interestItem.setTag(null);
        this.feeItem = (BusinessAccountDetailsSimpleItem) bindings[6];
        this.feeItem.setTag(null);
        this.limitItem = (BusinessAccountDetailsSimpleItem) bindings[7];
        this.limitItem.setTag(null);
        this.termItem = (BusinessAccountDetailsSimpleItem) bindings[8];
        this.termItem.setTag(null);
        this.rateItem = (BusinessAccountDetailsSimpleItem) bindings[9];
        this.rateItem.setTag(null);
        // Links this binding to its root view so the binding can be found from the view later.
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view, even if no view model is ever
        // set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setViewModel((BusinessAccountDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable BusinessAccountDetailsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the mask in one locked step means a change that lands mid-pass
        // triggers another pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BusinessAccountDetailsViewModel viewModel = this.viewModel;
        String viewModelUiStateErrorMessage1 = null;
        boolean viewModelUiStateIsLoading1;
        String viewModelUiStateBalance;
        boolean viewModelUiStateHasDueAmount;
        BusinessAccountDetailsSimpleItemModel viewModelUiStateAccountNumberItem;
        BusinessAccountDetailsSimpleItemModel viewModelUiStateEarlyRepaymentItem;
        BusinessAccountDetailsSimpleItemModel viewModelUiStateRepaymentItem;
        BusinessAccountDetailsSimpleItemModel viewModelUiStateFixedTermItem;
        BusinessAccountDetailsSimpleItemModel viewModelUiStateSummaryItem;
        BusinessAccountDetailsSimpleItemModel viewModelUiStateMaturityItem;
        boolean viewModelUiStateShowEarlyRepaymentNote;
        BusinessAccountDetailsSimpleItemModel viewModelUiStateInterestRateItem;
        BusinessAccountDetailsSimpleItemModel viewModelUiStateAmountDueItem;
        boolean viewModelUiStateIsContentVisible1;
        boolean viewModelUiStateIsError;
        BusinessAccountDetailsSimpleItemModel viewModelUiStateFeeItem;

        // 0x1ff covers all nine bits, so this test fails only for an empty mask.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // uiState is a plain field with no slot of its own. Replacing it is fully picked up
            // only when bit 7 or 8 is set, because only those bits make every observable below be
            // re-read and re-registered.
            BusinessAccountDetailsViewModel.UiState viewModelUiState = null;
            if (viewModel != null) {
                // read viewModel.uiState
                viewModelUiState = viewModel.uiState;
            }
            // 0x181 is the isLoading bit plus bits 7 and 8.
            if ((dirtyFlags & 0x181L) != 0) {
                ObservableBoolean viewModelUiStateIsLoading = null;
                if (viewModelUiState != null) {
                    // read viewModel.uiState.isLoading
                    viewModelUiStateIsLoading = viewModelUiState.isLoading;
                }
                // Moves slot 0 onto the current isLoading observable, or drops it when null, so a
                // replaced observable stops setting bit 0.
                updateRegistration(0, viewModelUiStateIsLoading);
                if (viewModelUiStateIsLoading != null) {
                    viewModelUiStateIsLoading1 = viewModelUiStateIsLoading.get();
                } else {
                    viewModelUiStateIsLoading1 = false;
                }
            } else {
                viewModelUiStateIsLoading1 = false;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableBoolean viewModelUiStateIsContentVisible = null;
                if (viewModelUiState != null) {
                    // read viewModel.uiState.isContentVisible
                    viewModelUiStateIsContentVisible = viewModelUiState.isContentVisible;
                }
                // Slot 1 follows isContentVisible, which drives contentLayout.
                updateRegistration(1, viewModelUiStateIsContentVisible);
                if (viewModelUiStateIsContentVisible != null) {
                    viewModelUiStateIsContentVisible1 = viewModelUiStateIsContentVisible.get();
                } else {
                    viewModelUiStateIsContentVisible1 = false;
                }
            } else {
                viewModelUiStateIsContentVisible1 = false;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableField<String> viewModelUiStateBalance1 = null;
                if (viewModelUiState != null) {
                    // read viewModel.uiState.balance
                    viewModelUiStateBalance1 = viewModelUiState.balance;
                }
                // Slot 2 follows balance, which ends up in titleView.
                updateRegistration(2, viewModelUiStateBalance1);
                if (viewModelUiStateBalance1 != null) {
                    viewModelUiStateBalance = viewModelUiStateBalance1.get();
                } else {
                    viewModelUiStateBalance = null;
                }
            } else {
                viewModelUiStateBalance = null;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                ObservableBoolean viewModelUiStateHasDueAmount1 = null;
                if (viewModelUiState != null) {
                    // read viewModel.uiState.hasDueAmount
                    viewModelUiStateHasDueAmount1 = viewModelUiState.hasDueAmount;
                }
                // Slot 3 follows hasDueAmount, which drives primaryItem.
                updateRegistration(3, viewModelUiStateHasDueAmount1);
                if (viewModelUiStateHasDueAmount1 != null) {
                    viewModelUiStateHasDueAmount = viewModelUiStateHasDueAmount1.get();
                } else {
                    viewModelUiStateHasDueAmount = false;
                }
            } else {
                viewModelUiStateHasDueAmount = false;
            }
            // The nine item models are plain fields, read together only for bit 7 or 8. A null
            // uiState leaves all of them null.
            if ((dirtyFlags & 0x180L) != 0 && viewModelUiState != null) {
                viewModelUiStateEarlyRepaymentItem = viewModelUiState.earlyRepaymentItem;
                viewModelUiStateAccountNumberItem = viewModelUiState.accountNumberItem;
                viewModelUiStateFeeItem = viewModelUiState.feeItem;
                viewModelUiStateAmountDueItem = viewModelUiState.amountDueItem;
                viewModelUiStateSummaryItem = viewModelUiState.summaryItem;
                viewModelUiStateInterestRateItem = viewModelUiState.interestRateItem;
                viewModelUiStateRepaymentItem = viewModelUiState.repaymentItem;
                viewModelUiStateFixedTermItem = viewModelUiState.fixedTermItem;
                viewModelUiStateMaturityItem = viewModelUiState.maturityItem;
            } else {
                viewModelUiStateSummaryItem = null;
                viewModelUiStateMaturityItem = null;
                viewModelUiStateInterestRateItem = null;
                viewModelUiStateEarlyRepaymentItem = null;
                viewModelUiStateRepaymentItem = null;
                viewModelUiStateFixedTermItem = null;
                viewModelUiStateAccountNumberItem = null;
                viewModelUiStateFeeItem = null;
                viewModelUiStateAmountDueItem = null;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableBoolean viewModelUiStateIsError1 = null;
                if (viewModelUiState != null) {
                    // read viewModel.uiState.isError
                    viewModelUiStateIsError1 = viewModelUiState.isError;
                }
                // Slot 4 follows isError, which drives the status panel's visibility.
                updateRegistration(4, viewModelUiStateIsError1);
                if (viewModelUiStateIsError1 != null) {
                    viewModelUiStateIsError = viewModelUiStateIsError1.get();
                } else {
                    viewModelUiStateIsError = false;
                }
            } else {
                viewModelUiStateIsError = false;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableBoolean viewModelUiStateShowEarlyRepaymentNote1 = null;
                if (viewModelUiState != null) {
                    // read viewModel.uiState.showEarlyRepaymentNote
                    viewModelUiStateShowEarlyRepaymentNote1 = viewModelUiState.showEarlyRepaymentNote;
                }
                // Slot 5 follows showEarlyRepaymentNote, which drives secondaryItem.
                updateRegistration(5, viewModelUiStateShowEarlyRepaymentNote1);
                if (viewModelUiStateShowEarlyRepaymentNote1 != null) {
                    viewModelUiStateShowEarlyRepaymentNote = viewModelUiStateShowEarlyRepaymentNote1.get();
                } else {
                    viewModelUiStateShowEarlyRepaymentNote = false;
                }
            } else {
                viewModelUiStateShowEarlyRepaymentNote = false;
            }
            // There is no else branch because the errorMessage local already starts as null.
            if ((dirtyFlags & 0x1c0L) != 0) {
                ObservableField<String> viewModelUiStateErrorMessage = null;
                if (viewModelUiState != null) {
                    // read viewModel.uiState.errorMessage
                    viewModelUiStateErrorMessage = viewModelUiState.errorMessage;
                }
                updateRegistration(6, viewModelUiStateErrorMessage);
                if (viewModelUiStateErrorMessage != null) {
                    viewModelUiStateErrorMessage1 = viewModelUiStateErrorMessage.get();
                }
            }
        } else {
            // The mask is empty, so these defaults only satisfy definite assignment. No apply step
            // below runs.
            viewModelUiStateRepaymentItem = null;
            viewModelUiStateFeeItem = null;
            viewModelUiStateErrorMessage1 = null;
            viewModelUiStateBalance = null;
            viewModelUiStateAmountDueItem = null;
            viewModelUiStateEarlyRepaymentItem = null;
            viewModelUiStateMaturityItem = null;
            viewModelUiStateSummaryItem = null;
            viewModelUiStateAccountNumberItem = null;
            viewModelUiStateInterestRateItem = null;
            viewModelUiStateFixedTermItem = null;
            viewModelUiStateIsLoading1 = false;
            viewModelUiStateIsError = false;
            viewModelUiStateHasDueAmount = false;
            viewModelUiStateIsContentVisible1 = false;
            viewModelUiStateShowEarlyRepaymentNote = false;
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // The balance text is shown in the title view.
            TextViewBindingAdapter.setText(this.titleView, viewModelUiStateBalance);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            ViewBindingAdapters.bindVisibility(this.statusPanel, viewModelUiStateIsError);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // isLoading controls only the panel's indicator, separate from the panel's own
            // visibility.
            this.statusPanel.setLoadingIndicatorVisible(viewModelUiStateIsLoading1);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.statusPanel.setStatusText(viewModelUiStateErrorMessage1);
        }
        // Mask 0x100 is bit 8 alone, so the status text is made visible after invalidateAll but
        // not when a view model is set.
        if ((dirtyFlags & 0x100L) != 0) {
            this.statusPanel.setStatusTextVisible(true);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            ViewBindingAdapters.bindVisibility(this.primaryItem, viewModelUiStateHasDueAmount);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // Each item view receives one item model, and the pairing is fixed here. For example,
            // balanceItem shows summaryItem and termItem shows feeItem.
            this.primaryItem.setDataModel(viewModelUiStateAmountDueItem);
            this.secondaryItem.setDataModel(viewModelUiStateEarlyRepaymentItem);
            this.tertiaryItem.setDataModel(viewModelUiStateMaturityItem);
            this.balanceItem.setDataModel(viewModelUiStateSummaryItem);
            this.interestItem.setDataModel(viewModelUiStateAccountNumberItem);
            this.feeItem.setDataModel(viewModelUiStateInterestRateItem);
            this.limitItem.setDataModel(viewModelUiStateRepaymentItem);
            this.termItem.setDataModel(viewModelUiStateFeeItem);
            this.rateItem.setDataModel(viewModelUiStateFixedTermItem);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // A setDataModel call above and this visibility call can both run for secondaryItem in
            // one pass. They are independent.
            ViewBindingAdapters.bindVisibility(this.secondaryItem, viewModelUiStateShowEarlyRepaymentNote);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // contentLayout's visibility follows isContentVisible alone.
            ViewBindingAdapters.bindVisibility(this.contentLayout, viewModelUiStateIsContentVisible1);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = true;
        switch (localFieldId) {
            case 0:
                {
                    ObservableBoolean observableBoolean = (ObservableBoolean) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 1L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 1:
                {
                    ObservableBoolean observableBoolean = (ObservableBoolean) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 2L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 2:
                {
                    ObservableField field = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 4L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 3:
                {
                    ObservableBoolean observableBoolean = (ObservableBoolean) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 8L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            // Slot 4, isError, sets 0x10, which is used only by the status panel's visibility.
            case 4:
                {
                    ObservableBoolean observableBoolean = (ObservableBoolean) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x10L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 5:
                {
                    ObservableBoolean observableBoolean = (ObservableBoolean) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x20L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            // Slot 6 is the only String observable besides balance in slot 2, and both are cast as
            // ObservableField.
            case 6:
                {
                    ObservableField field = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x40L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            // No slot above 6 is registered in this class. Returning false requests no rebind.
            default:
                return false;
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.uiState.isLoading
        flag 1 (0x2L): viewModel.uiState.isContentVisible
        flag 2 (0x4L): viewModel.uiState.balance
        flag 3 (0x8L): viewModel.uiState.hasDueAmount
        flag 4 (0x10L): viewModel.uiState.isError
        flag 5 (0x20L): viewModel.uiState.showEarlyRepaymentNote
        flag 6 (0x40L): viewModel.uiState.errorMessage
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): invalidateAll
    flag mapping end*/
}
