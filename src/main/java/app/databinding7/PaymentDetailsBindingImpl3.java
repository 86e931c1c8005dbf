/*
 * Binds a PaymentDetailsToBulkViewLogic to three form cells, handing each cell the matching form
 * model from model.formCells. Nothing is registered as an observable. Views therefore update only
 * when setModel or invalidateAll sets a bit and requests a rebind, not when the models inside
 * formCells change.
 */
package app.databinding7;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsToBulkViewLogic;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn;

public final class PaymentDetailsBindingImpl3 extends PaymentFormBinding {

    /**
     * Bits: 0x1 means the model was replaced and 0x2 a full rebind from invalidateAll. The
     * constructor's invalidateAll replaces the -1 start with 0x2.
     */
    public long dirtyFlags = -1L;

    public PaymentDetailsBindingImpl3(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
        // Four slots: the root LinearLayout at 0 and the three forms at 1 to 3. No view id map is
        // passed.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 4, null, null));
    }

    // the layout's views are mapped once and handed to the binding
    private PaymentDetailsBindingImpl3(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, (SGCellFormDn) bindings[1], (SGCellFormDn) bindings[2], (SGCellFormDn) bindings[3]);
        firstForm.setTag(null);
        secondForm.setTag(null);
        thirdForm.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public final void setModel(@Nullable PaymentDetailsToBulkViewLogic Model) {
        this.model = Model;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x3 mask, so the next executeBindings re-reads formCells.
            // Property id 5 matches the id that setVariable accepts.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so a setModel during this pass schedules
            // another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // model.formCells
        nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsToBulkViewLogic.ToBulkFormCells modelFormCells = null;
        // model.formCells.thirdFormModel
        nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel modelFormCellsThirdFormModel = null;
        // model.formCells.firstFormModel
        nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel modelFormCellsFirstFormModel = null;
        // model.formCells.secondFormModel
        nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel modelFormCellsSecondFormModel = null;
        nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsToBulkViewLogic model = this.model;

        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.formCells
                    modelFormCells = model.formCells;
                }


            // If the model or its formCells is null, all three models stay null and each form
            // receives null below.
            if (modelFormCells != null) {
                // read model.formCells.thirdFormModel
                modelFormCellsThirdFormModel = modelFormCells.thirdFormCell;
                // read model.formCells.firstFormModel
                modelFormCellsFirstFormModel = modelFormCells.firstFormCell;
                // read model.formCells.secondFormModel
                modelFormCellsSecondFormModel = modelFormCells.secondFormCell;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.firstForm.setFormModel(modelFormCellsFirstFormModel);
            this.secondForm.setFormModel(modelFormCellsSecondFormModel);
            this.thirdForm.setFormModel(modelFormCellsThirdFormModel);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setModel((nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsToBulkViewLogic) variable);
        }
        else {
            // Any id other than 5 is reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

}
