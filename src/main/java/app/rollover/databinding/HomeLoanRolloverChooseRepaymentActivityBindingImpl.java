/*
 * Data binding for the rollover choose-repayment screen: it binds a view model's title text and
 * cell list to the title and recycler views and routes the action button to the view model.
 * Observable changes and setViewModel set bits in dirtyFlags and request a rebind; executeBindings
 * then snapshots and clears the flags and refreshes only the views whose bits are set. The click
 * path runs through IndexClickListener into onSelect.
 */
package app.rollover.databinding;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import app.rollover.listener.IndexClickListener;
import app.eldarex.rollover.RolloverFormStore;
import nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverChooseRepaymentViewModel;
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverAgreeTermsActivity;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class HomeLoanRolloverChooseRepaymentActivityBindingImpl extends RolloverChooseRepaymentBinding implements IndexClickListener.IndexCallback {
    // Dirty flag bits: 1 = cells text, 2 = cell models, 4 = view model, 8 = full rebind.
    public long dirtyFlags = -1L;
    /**
     * Created once in the constructor and attached to the action button only during a full rebind.
     */
    @Nullable
    public final View.OnClickListener nextClickListener;

    public HomeLoanRolloverChooseRepaymentActivityBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
        // mapBindings fills a six-slot array with the layout's views; the constructor below casts
        // slots 1 to 5 to the typed views, and slot 0 holds the LinearLayout.
        this(view, component, ViewDataBinding.mapBindings(component, view, 6, null, null));
    }

    private HomeLoanRolloverChooseRepaymentActivityBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view, (SGTextView) bindings[2], (SGPrimaryButtonAction) bindings[5], (SGTextView) bindings[4], (SGRecyclerView) bindings[3], (NestedScrollView) bindings[1]);
        this.titleText.setTag(null);
        this.actionButton.setTag(null);
        this.subtitleText.setTag(null);
        this.recyclerView.setTag(null);
        this.scrollView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Index 1 is the id handed back to onSelect when the action button is clicked.
        this.nextClickListener = new IndexClickListener(this, 1);
        // Replaces the initial all-ones flags with 8 alone, which still triggers every section of
        // executeBindings because masks 13 and 14 both include bit 8.
        invalidateAll();
    }

    @Override // app.rollover.listener.IndexClickListener.IndexCallback
    public final void onSelect(int sourceId) {
        RolloverChooseRepaymentViewModel rolloverChooseRepaymentViewModel = this.viewModel;
        // With no view model bound, the click does nothing.
        if (rolloverChooseRepaymentViewModel != null) {
            rolloverChooseRepaymentViewModel.completionEvent.setValue(null);
            rolloverChooseRepaymentViewModel.logFinaliseRepayment("next");
            Intent intent = rolloverChooseRepaymentViewModel.getAndroidFrameworkClassFactory().newIntentForClass(rolloverChooseRepaymentViewModel.getApplication(), RolloverAgreeTermsActivity.class);
            RolloverFormStore rolloverFormStore = new RolloverFormStore(intent, rolloverChooseRepaymentViewModel.getAndroidFrameworkClassFactory());
            // The form state is handed to a store wrapping the intent before the intent is posted
            // to activityResultEvent, so observers receive it only after the store has been given
            // formState.
            rolloverFormStore.setState(rolloverChooseRepaymentViewModel.formState);
            rolloverChooseRepaymentViewModel.getActivityResultEvent().setValue(intent);
        }
    }

    @Override // app.rollover.databinding.RolloverChooseRepaymentBinding
    public final void setViewModel(@Nullable RolloverChooseRepaymentViewModel rolloverChooseRepaymentViewModel) {
        this.viewModel = rolloverChooseRepaymentViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        // Property id 6 is the same variable id that setVariable accepts.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        ObservableArrayList<SGCellModel> observableArrayList;
        long flags;
        String title;
        synchronized (this) {
            flags = this.dirtyFlags;
            // Flags are read and cleared under the lock, so a change arriving during binding sets
            // new bits for the next pass instead of being lost.
            this.dirtyFlags = 0;
        }
        RolloverChooseRepaymentViewModel rolloverChooseRepaymentViewModel = this.viewModel;
        if ((flags & 15) != 0) {
            RolloverChooseRepaymentViewModel.CellBindings cellBindings = rolloverChooseRepaymentViewModel != null ? rolloverChooseRepaymentViewModel.getCells() : null;
            // Mask 13 is bits 1, 4 and 8. For example, a text change alone gives flags 1: 1 & 13
            // refreshes the title, while 1 & 14 is 0, so the list is left alone.
            if ((flags & 13) != 0) {
                ObservableField<String> textField = cellBindings != null ? cellBindings.getText() : null;
                // Registering under local id 0 makes later changes to this field arrive in
                // onFieldChange; registering null drops the previous listener.
                updateRegistration(0, textField);
                title = textField != null ? textField.get() : null;
            } else {
                title = null;
            }
            if ((flags & 14) != 0) {
                observableArrayList = cellBindings != null ? cellBindings.getCellModels() : null;
                updateRegistration(1, observableArrayList);
            } else {
                observableArrayList = null;
            }
        } else {
            observableArrayList = null;
            title = null;
        }
        // Bit 8 is only set by invalidateAll, so tags are cleared and the click listener attached
        // on a full rebind only.
        if ((flags & 8) != 0) {
            this.titleText.setTag(null);
            this.actionButton.setTag(null);
            this.actionButton.setOnClickListener(this.nextClickListener);
            this.subtitleText.setTag(null);
            this.recyclerView.setTag(null);
            this.scrollView.setTag(null);
        }
        if ((flags & 13) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((flags & 14) != 0) {
            ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, observableArrayList, null);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 1 are the ones used by updateRegistration in executeBindings.
        if (localFieldId == 0) {
            return onFieldChangeViewModelCellsText((ObservableField) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onFieldChangeViewModelCellsCellModels((ObservableArrayList) object, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (6 != variableId) {
            return false;
        }
        setViewModel((RolloverChooseRepaymentViewModel) variable);
        return true;
    }

    private boolean onFieldChangeViewModelCellsText(ObservableField<String> observableField, int fieldId) {
        // Only field id 0, meaning the whole observable changed, marks the text dirty; other ids
        // return false and cause no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onFieldChangeViewModelCellsCellModels(ObservableArrayList<SGCellModel> observableArrayList, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }
}
