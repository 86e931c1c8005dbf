/*
 * Binds a layout of four form cell views to a nullable view-logic object whose cells holder
 * supplies four form models and an observable expanded flag. The form models are given to the four
 * fields only when the object is replaced or everything is invalidated. The expanded flag is the
 * only observed value, and it drives the second field's visibility. Bits set by the setter, the
 * flag callback and invalidateAll are consumed by executeBindings.
 */
package app.databinding7;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsTaxPaymentViewLogic;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;

public final class PaymentDetailsTaxPaymentFragmentBindingImpl extends PaymentDetailsTaxPaymentFragmentBinding {
    /**
     * Overwritten with 0x4 by the constructor's invalidateAll. Every later access holds the lock
     * on this.
     */
    public long dirtyFlags = -1L;
    
    public PaymentDetailsTaxPaymentFragmentBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
        // Five slots: slot 0 is the root LinearLayout and slots 1 to 4 are the form fields.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, null));
    }
    
    private PaymentDetailsTaxPaymentFragmentBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // The slots are passed to the base constructor in the order 1, 2, 4, 3, so any change to
        // the layout's view order needs this argument order checked.
        super(component, view, (SGCellFormDn) bindings[1], (SGCellFormDn) bindings[2], (SGCellFormDn) bindings[4], (SGCellFormDn) bindings[3]);
        this.firstField.setTag(null);
        this.secondField.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.thirdField.setTag(null);
        this.fourthField.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    
    @Override
    public final void setPaymentFormModel(@Nullable PaymentDetailsTaxPaymentViewLogic model) {
        this.paymentFormModel = model;
        synchronized(this) {
            // Bit 0x2 is in both 0x6 and 0x7, so a new object reassigns all four form models and
            // re-evaluates visibility.
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        PaymentDetailsTaxPaymentViewLogic model_TaxPaymentViewLogic_1 = null;
        PaymentDetailsTaxPaymentViewLogic.TaxPaymentFormCells model_TaxPaymentViewLogic_Cells_0;
        SGCellFormModel modelTaxPaymentViewLogicCells2FormCell3 = null;
        SGCellFormModel modelTaxPaymentViewLogicCells0FormCell5 = null;
        SGCellFormModel modelTaxPaymentViewLogicCells3FormCell7 = null;
        SGCellFormModel modelTaxPaymentViewLogicCells1FormCell9 = null;
        ObservableBoolean modelTaxPaymentViewLogicCellsisExpandedIsShowing1;
        boolean modelTaxPaymentViewLogicCellsisExpandedIsShowingBooleanGet0 = false;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        model_TaxPaymentViewLogic_1 = this.paymentFormModel;
        
        // Bit 0x1 tracks the expanded flag, 0x2 the model itself and 0x4 a full rebind.
        if ((dirtyFlags & 0x7L) != 0) {
            
            // The cells holder is read on any dirty bit, because the flag-only path (0x1) also
            // goes through it to reach isExpanded.
            if (model_TaxPaymentViewLogic_1 != null) {
                model_TaxPaymentViewLogic_Cells_0 = model_TaxPaymentViewLogic_1.cells;
            }
            else {
                model_TaxPaymentViewLogic_Cells_0 = null;
            }
            
            if (model_TaxPaymentViewLogic_Cells_0 != null) {
                modelTaxPaymentViewLogicCellsisExpandedIsShowing1 = model_TaxPaymentViewLogic_Cells_0.isExpanded;
            }
            else {
                modelTaxPaymentViewLogicCellsisExpandedIsShowing1 = null;
            }
            // Registers on every pass, including flag-only passes. With no model or cells it
            // passes null, which drops the listener.
            updateRegistration(0, modelTaxPaymentViewLogicCellsisExpandedIsShowing1);
            
            if (modelTaxPaymentViewLogicCellsisExpandedIsShowing1 != null) {
                modelTaxPaymentViewLogicCellsisExpandedIsShowingBooleanGet0 = modelTaxPaymentViewLogicCellsisExpandedIsShowing1.get();
            }
            
            // Example: only the flag changes, so dirtyFlags is 0x1. 0x1 & 0x6 is zero, so the four
            // form models are neither re-read nor reassigned, and only visibility updates.
            if ((dirtyFlags & 0x6L) != 0) {
                
                if (model_TaxPaymentViewLogic_Cells_0 != null) {
                    modelTaxPaymentViewLogicCells2FormCell3 = model_TaxPaymentViewLogic_Cells_0.firstFormCell;
                }
                else {
                    modelTaxPaymentViewLogicCells2FormCell3 = null;
                }
                
                if (model_TaxPaymentViewLogic_Cells_0 != null) {
                    modelTaxPaymentViewLogicCells0FormCell5 = model_TaxPaymentViewLogic_Cells_0.secondFormCell;
                }
                else {
                    modelTaxPaymentViewLogicCells0FormCell5 = null;
                }
                
                if (model_TaxPaymentViewLogic_Cells_0 != null) {
                    modelTaxPaymentViewLogicCells3FormCell7 = model_TaxPaymentViewLogic_Cells_0.thirdFormCell;
                }
                else {
                    modelTaxPaymentViewLogicCells3FormCell7 = null;
                }
                
                if (model_TaxPaymentViewLogic_Cells_0 != null) {
                    modelTaxPaymentViewLogicCells1FormCell9 = model_TaxPaymentViewLogic_Cells_0.fourthFormCell;
                }
                else {
                    modelTaxPaymentViewLogicCells1FormCell9 = null;
                }
            }
        }
        // The form models are plain fields, not observables, so replacing one inside the cells
        // holder shows only after setPaymentFormModel or invalidateAll.
        if ((dirtyFlags & 0x6L) != 0) {
            this.firstField.setFormModel(modelTaxPaymentViewLogicCells2FormCell3);
            this.secondField.setFormModel(modelTaxPaymentViewLogicCells0FormCell5);
            this.thirdField.setFormModel(modelTaxPaymentViewLogicCells3FormCell7);
            this.fourthField.setFormModel(modelTaxPaymentViewLogicCells1FormCell9);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no model, cells or flag, the second (period end) field gets false.
            ViewBindingAdapters.bindVisibility(this.secondField, modelTaxPaymentViewLogicCellsisExpandedIsShowingBooleanGet0);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 alone satisfies both the 0x6 and 0x7 masks, so a full rebind reassigns the
                // form models and visibility.
                dirtyFlags = 0x4;
        }
        super.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the expanded flag, is the only registered observable.
        switch (localFieldId) {
            case 0:
                return onChangeModelTaxPaymentViewLogicCellsIsExpandedIsShowing((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (field id 0) sets bit 0x1 and triggers a rebind, which updates
     * visibility alone.
     */
    private boolean onChangeModelTaxPaymentViewLogicCellsIsExpandedIsShowing(ObservableBoolean ModelTaxPaymentViewLogicCellsIsExpandedIsShowing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 matches the one setPaymentFormModel passes to notifyPropertyChanged. Other ids
        // return false.
        if (5 == variableId) {
            setPaymentFormModel((PaymentDetailsTaxPaymentViewLogic) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
}
