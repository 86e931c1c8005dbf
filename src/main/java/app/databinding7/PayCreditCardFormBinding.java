/*
 * Binds the model's form state to two views: an extra cell form, whose model and visibility it
 * sets, and a recycler view of form items. The model setter, a change to the observed visibility
 * flag or item list, and invalidateAll each raise a bit in dirtyFlags. executeBindings reads the
 * form state once, re-reads only the parts whose bits are set, then updates only the views those
 * bits cover. Two observables are watched: the visibility flag in slot 0 and the items list in
 * slot 1.
 */
package app.databinding7;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardAmountViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public final class PayCreditCardFormBinding extends PaymentCardFormBinding {

    /**
     * Bits: 0x1 visibility flag changed, 0x2 items list changed, 0x4 model set, 0x8 rebind
     * everything. The -1L start value is replaced by 0x8 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public PayCreditCardFormBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings fills three slots: a linear layout at 0, the recycler view at 1 and the cell
        // form at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private PayCreditCardFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (SGCellFormDn) bindings[2], (SGRecyclerView) bindings[1]);
        this.cellForm.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setModel(@Nullable CreditCardAmountViewModel model) {
        this.model = model;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CreditCardAmountViewModel presenter = this.model;
        boolean otherAmountVisible = false;
        SGCellFormModel formOtherAmountCell;
        ObservableArrayList formItems;
        // 0xf covers every bit, so the form state is read whenever anything is pending. With no
        // model the form is null, and every value below falls back to false or null: the cell form
        // is bound with visibility false and both views get null data.
        if ((dirtyFlags & 0xfL) != 0) {
            CreditCardAmountViewModel.AmountFormState form;
            if (presenter != null) {
                // read presenter.form
                form = presenter.getFormState();
            } else {
                form = null;
            }
            // The cell is not observable, so it is read again only for a new model or a full
            // rebind (mask 0xc).
            formOtherAmountCell = (dirtyFlags & 0xcL) != 0 && form != null ? form.getOtherAmountCell() : null;
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableBoolean formOtherAmountVisibility;
                if (form != null) {
                    // read presenter.form.otherAmountVisibility
                    formOtherAmountVisibility = form.getOtherAmountVisible();
                } else {
                    formOtherAmountVisibility = null;
                }
                // Called even when the flag is null, so the listener left on an earlier form's
                // flag is dropped.
                updateRegistration(0, formOtherAmountVisibility);
                if (formOtherAmountVisibility != null) {
                    // read presenter.form.otherAmountVisibility.get()
                    otherAmountVisible = formOtherAmountVisibility.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (form != null) {
                    // read presenter.form.items
                    formItems = form.getItems();
                } else {
                    formItems = null;
                }
                updateRegistration(1, formItems);
            } else {
                formItems = null;
            }
        } else {
            formItems = null;
            formOtherAmountCell = null;
        }
        // Example: a change to the items list alone leaves dirtyFlags at 0x2. Masks 0xd and 0xc
        // then give zero, so the cell form is left alone and only the recycler view is rebound
        // under 0xe.
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingAdapters.bindVisibility(this.cellForm, otherAmountVisible);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.cellForm.setFormModel(formOtherAmountCell);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, formItems, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x8L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 is the visibility
        // flag and 1 the items list. A true result makes the base binding request a rebind.
        switch ( localFieldId ) {
            case 0 :
                return onChangeModelFormOtherAmountVisibility((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelFormItems((ObservableList) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelFormOtherAmountVisibility(ObservableBoolean ModelFormOtherAmountVisibility, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFormItems(ObservableList ModelFormItems, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setModel((CreditCardAmountViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
