/*
 * Keeps an SGRecyclerView showing the item list of a CreditCardPaymentAccountPickerViewModel. Two
 * things set a bit in dirtyFlags and lead to a rebind: setModel, and changes to the observed list.
 * executeBindings then takes and clears the bits, reaches the list through the model's items
 * holder, re-registers a listener on it in slot 0 and passes it to
 * ViewBindingAdapters.bindFlexiDataSource. Bit 1 marks a list change, bit 2 a new model and bit 4
 * a full invalidation, which is the value the constructor starts from.
 */
package app.databinding7;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import app.binding2.ViewBindingAdapters;
import app.factories2.CreditCardPaymentAccountPickerViewModel;

public final class AccountsRecyclerBinding extends RecyclerBinding {
    /**
     * Pending-change bits, read and written only inside synchronized (this); zero means the views
     * match the model.
     */
    public long dirtyFlags;

    public AccountsRecyclerBinding(Object bindingComponent, View root, SGRecyclerView recyclerView) {
        super(bindingComponent, root, recyclerView);
    }
    public AccountsRecyclerBinding(View root, DataBindingComponent bindingComponent) {
        // Maps the single tagged view into a one-slot array and hands it to the private
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    // The views of credit_card_payment_account_picker_bottom_sheet_fragment, by slot; those with binding tags have them cleared.
    private AccountsRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (SGRecyclerView) bindings[0]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flags to 4 so the first pass binds the list even before any model is set.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        ObservableArrayList observableArrayList;
        long j;
        synchronized (this) {
            // Takes and clears the flags in one locked step, so a change that arrives while views
            // are being bound sets fresh bits instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CreditCardPaymentAccountPickerViewModel creditCardPaymentAccountPickerViewModel = this.model;
        // Any of the three bits means the list may differ; for example a list change alone leaves
        // 1, and 1 & 7 = 1, so the list is fetched again.
        long j2 = j & 7;
        if (j2 != 0) {
            CreditCardPaymentAccountPickerViewModel.ItemsHolder itemsHolder;
            if (creditCardPaymentAccountPickerViewModel != null) {
                // A null model or a null items holder both yield a null list, which is still
                // passed on below.
                itemsHolder = creditCardPaymentAccountPickerViewModel.getItemsHolder();
            } else {
                itemsHolder = null;
            }
            if (itemsHolder != null) {
                observableArrayList = itemsHolder.getItems();
            } else {
                observableArrayList = null;
            }
            // Moves the slot-0 listener to the list now in use, so later edits to it come back
            // through onFieldChange with local field 0.
            updateRegistration(0, observableArrayList);
        } else {
            observableArrayList = null;
        }
        if (j2 != 0) {
            ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, observableArrayList, null);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 6, the model, belongs to this layout; any other id is refused and
        // nothing is set.
        if (6 != variableId) {
            return false;
        }
        setModel((CreditCardPaymentAccountPickerViewModel) variable);
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onFieldChangeModelItemsHolderItems((ObservableList) object, fieldId);
    }

    private boolean onFieldChangeModelItemsHolderItems(ObservableList observableList, int fieldId) {
        // Only field id 0 counts as a change; returning true lets the binding schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setModel(@Nullable CreditCardPaymentAccountPickerViewModel creditCardPaymentAccountPickerViewModel) {
        this.model = creditCardPaymentAccountPickerViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Tells observers of the binding itself that property 6 changed, before the rebind is
        // requested.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
}
