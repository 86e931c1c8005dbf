/*
 * Binds four form cells to the form models held by a PaymentDetailsFromBulkViewLogic. setViewModel
 * sets bit 0x1 and invalidateAll sets bit 0x2; either one requests a rebind, and executeBindings
 * then reads viewModel.formCells and gives one SGCellFormModel to each cell. The models are read
 * as plain fields and nothing observable is registered. A later change inside formCells reaches
 * the cells only through another setViewModel or invalidateAll.
 */
package app.databinding7;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsFromBulkViewLogic;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;

public final class PaymentDetailsDirectDebitPaymentFragmentBindingImpl extends PaymentDetailsFormBinding {

    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidation; the field starts all-set
     * until the constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;

    public PaymentDetailsDirectDebitPaymentFragmentBindingImpl(@NonNull final View rootView,
                                  @Nullable final DataBindingComponent bindingComponent) {
        // Five slots: slot 0 is the root LinearLayout and slots 1 to 4 are the cells.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 5, null, null));
    }

    private PaymentDetailsDirectDebitPaymentFragmentBindingImpl(final DataBindingComponent bindingComponent,
                                   final View root,
                                   Object[] bindings) {
        // The superclass receives slots 1, 2, 4 and 3 in that order, so the view in slot 4 is
        // passed before the view in slot 3.
        super(bindingComponent, root, (SGCellFormDn)bindings[1], (SGCellFormDn)bindings[2], (SGCellFormDn)bindings[4], (SGCellFormDn)bindings[3]);
        this.firstCell.setTag(null);
        this.secondCell.setTag(null);
        this.thirdCell.setTag(null);
        this.fourthCell.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);

        invalidateAll();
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
            // Overwrites rather than ORs, because bit 0x2 alone satisfies the 0x3 mask and covers
            // any pending 0x1.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 5, the id that setViewModel notifies; any other id returns
        // false.
        if (5 == variableId) {
            setViewModel((PaymentDetailsFromBulkViewLogic) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the view model, marks bit 0x1, notifies property id 5 and requests a rebind; the
     * cells are refreshed on the next pass, not here.
     */
    @Override
    public final void setViewModel(@Nullable final PaymentDetailsFromBulkViewLogic viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing under the lock means a change that arrives mid-pass sets fresh
            // bits for another pass.
            this.dirtyFlags = 0;
        }

        final PaymentDetailsFromBulkViewLogic viewModel = this.viewModel;

        SGCellFormModel viewModelFormCellsFirstFormCell = null;
        SGCellFormModel viewModelFormCellsThirdFormCell = null;
        SGCellFormModel viewModelFormCellsSecondFormCell = null;
        PaymentDetailsFromBulkViewLogic.FromBulkFormCells viewModelFormCells_B = null;
        SGCellFormModel viewModelFormCellsFourthFormCell = null;

        // If the view model or its formCells is null, all four models stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.formCells
                viewModelFormCells_B = viewModel.formCells;
            }

            if (viewModelFormCells_B != null) {
                // read viewModel.formCells.thirdFormCell
                viewModelFormCellsThirdFormCell = viewModelFormCells_B.thirdFormCell;
                // read viewModel.formCells.fourthFormCell
                viewModelFormCellsFourthFormCell = viewModelFormCells_B.fourthFormCell;
                // read viewModel.formCells.firstFormCell
                viewModelFormCellsFirstFormCell = viewModelFormCells_B.firstFormCell;
                // read viewModel.formCells.secondFormCell
                viewModelFormCellsSecondFormCell = viewModelFormCells_B.secondFormCell;
            }
        }

        // Runs under the same 0x3 mask as the read above, so null models from a missing view model
        // clear every cell.
        if ((dirtyFlags & 0x3L) != 0) {

            // firstCell.setFormModel(viewModelFormCellsFirstFormCell)
            this.firstCell.setFormModel(viewModelFormCellsFirstFormCell);
            // secondCell.setFormModel(viewModelFormCellsSecondFormCell)
            this.secondCell.setFormModel(viewModelFormCellsSecondFormCell);
            // thirdCell.setFormModel(viewModelFormCellsFourthFormCell)
            this.thirdCell.setFormModel(viewModelFormCellsFourthFormCell);
            // fourthCell.setFormModel(viewModelFormCellsThirdFormCell)
            this.fourthCell.setFormModel(viewModelFormCellsThirdFormCell);
        }
    }

}
