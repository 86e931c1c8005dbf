/*
 * Binds a MakeAPaymentViewLogic to a payment form made of six SGCellForm cells, a multi-button
 * cell, a toggle and a StatementDetails view. Its PaymentBindings object supplies the cell models
 * and four ObservableBooleans that drive visibility. Each change sets one bit in dirtyFlags: 0x1
 * isOneOff, 0x2 frequencyEnabled, 0x4 showPayeeSave, 0x8 secondaryEnabled, 0x10 model and 0x20
 * full invalidation. executeBindings takes and clears these bits, re-subscribes only the
 * observables whose masks match, then updates just the matching views.
 */
package app.databinding7;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableBoolean;

import app.binding2.ViewBindingAdapters;
import payments.MakeAPaymentViewLogic;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.statementdetails.logic.StatementDetailsModel;
import nz.co.belretro.droidbanking.features.statementdetails.ui.StatementDetails;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;
import nz.co.belretro.droidbanking.styleguide.cells.multibutton.SGCellMultiButton;
import nz.co.belretro.droidbanking.styleguide.cells.multibutton.SGCellMultiButtonModel;
import nz.co.belretro.droidbanking.styleguide.cells.toggle.SGCellToggleModel;
import nz.co.belretro.droidbanking.styleguide.cells.toggle.ui.SGCellToggle;

public final class StatementDetailsBindingImpl extends StatementDetailsBinding {

    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.removeScreenFocusView, 10);
        viewIndexMap.put(R.id.sectionGap, 11);
    }

    /**
     * Starts at 0. The array-based constructor calls invalidateAll to set 0x20 before the first
     * pass, whereas the public constructor that takes views does not.
     */
    public long dirtyFlags;

    @Override
    public final void setModel(@Nullable MakeAPaymentViewLogic model) {
        this.model = model;
        synchronized (this) {
            // 0x10 is in every mask executeBindings tests, so a new model re-reads all cell models
            // and re-subscribes all four observables.
            dirtyFlags |= 0x10L;
        }
        // 5 matches the id setVariable accepts, so property listeners hear of the new model.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing under the lock lets a change that arrives during this pass set
            // bits for the next pass rather than being lost.
            this.dirtyFlags = 0;
        }

        boolean isOneOff = false;
        boolean isFrequencyEnabled = false;
        boolean showPayeeSave = false;
        boolean isSecondaryEnabled = false;
        MakeAPaymentViewLogic model = this.model;

        SGCellFormModel signature = null;
        SGCellFormModel oneOffField = null;
        SGCellToggleModel saveToggle = null;
        SGCellFormModel secondaryReference = null;
        StatementDetailsModel statementDetails = null;
        SGCellFormModel billingRef = null;
        SGCellMultiButtonModel buttons = null;
        SGCellFormModel amount = null;
        SGCellFormModel frequency = null;

        // 0x3f covers all six bits, so m is computed whenever anything is pending.
        if ((dirtyFlags & 0x3fL) != 0) {

                MakeAPaymentViewLogic.PaymentBindings m = model != null ? model.bindings : null;
                // Example: a change to isOneOff alone gives dirtyFlags 0x1. It passes 0x31 here
                // but not 0x32, 0x30, 0x34 or 0x38, so only this observable is re-read and only
                // the visibility of firstForm and sixthForm updates.
                if ((dirtyFlags & 0x31L) != 0) {

                        ObservableBoolean isOneOffBinding = m != null ? m.isOneOff : null;
                        // Slot 0 matches case 0 in onFieldChange. Passing null drops the old
                        // listener when the model or its bindings are null.
                        updateRegistration(0, isOneOffBinding);

                if (isOneOffBinding != null) {
                    isOneOff = isOneOffBinding.get();
                }
            }
                if ((dirtyFlags & 0x32L) != 0) {

                        ObservableBoolean isFrequencyEnabledBinding = m != null ? m.frequencyEnabled : null;
                        // Slot 1 pairs with case 1 in onFieldChange and bit 0x2.
                        updateRegistration(1, isFrequencyEnabledBinding);

                if (isFrequencyEnabledBinding != null) {
                    isFrequencyEnabled = isFrequencyEnabledBinding.get();
                }
            }
                // These plain fields are not observables. They are re-read only on a model change
                // or a full invalidation (0x10 or 0x20).
                if ((dirtyFlags & 0x30L) != 0) {

                if (m != null) {
                    // paymentDateField reaches thirdForm through the local signature, and
                    // reference reaches firstForm through billingRef.
                    signature = m.paymentDateField;
                    oneOffField = m.oneOffField;
                    saveToggle = m.saveToggle;
                    secondaryReference = m.secondaryReference;
                    billingRef = m.reference;
                    statementDetails = m.statementDetails;
                    buttons = m.buttons;
                    amount = m.amountField;
                    frequency = m.frequencyField;
                }
            }
                if ((dirtyFlags & 0x34L) != 0) {

                        ObservableBoolean showPayeeSaveBinding = m != null ? m.showPayeeSave : null;
                        // Slot 2 pairs with case 2 in onFieldChange and bit 0x4.
                        updateRegistration(2, showPayeeSaveBinding);

                if (showPayeeSaveBinding != null) {
                    showPayeeSave = showPayeeSaveBinding.get();
                }
            }
                if ((dirtyFlags & 0x38L) != 0) {

                        ObservableBoolean isSecondaryEnabledBinding = m != null ? m.secondaryEnabled : null;
                        // Slot 3 pairs with case 3 in onFieldChange and bit 0x8.
                        updateRegistration(3, isSecondaryEnabledBinding);

                if (isSecondaryEnabledBinding != null) {
                    isSecondaryEnabled = isSecondaryEnabledBinding.get();
                }
            }
        }
        // Cell models are written only on the 0x30 bits, so a visibility change never resets them.
        // With a null model, each view gets null.
        if ((dirtyFlags & 0x30L) != 0) {

                this.firstForm.setFormModel(billingRef);
                this.secondForm.setFormModel(amount);
                this.multiButton.setDataModel(buttons);
                this.thirdForm.setFormModel(signature);
                this.fourthForm.setFormModel(frequency);
                this.toggle.setToggleModel(saveToggle);
                this.details.setStatementDetailsModel(statementDetails);
                this.fifthForm.setFormModel(secondaryReference);
                this.sixthForm.setFormModel(oneOffField);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // firstForm and sixthForm share isOneOff, so both always get the same visibility
            // value. That value is false when the model, its bindings or the observable is null.
            ViewBindingAdapters.bindVisibility(this.firstForm, isOneOff);
            ViewBindingAdapters.bindVisibility(this.sixthForm, isOneOff);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            ViewBindingAdapters.bindVisibility(this.fourthForm, isFrequencyEnabled);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            ViewBindingAdapters.bindVisibility(this.toggle, showPayeeSave);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            ViewBindingAdapters.bindVisibility(this.fifthForm, isSecondaryEnabled);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                // Any pending bit, including one set by an observable change, counts as
                // outstanding work.
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x20 alone passes every mask, so one full pass rebinds everything.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 match the updateRegistration calls in executeBindings: isOneOff,
        // frequencyEnabled, showPayeeSave and secondaryEnabled.
        switch (localFieldId) {
            case 0 :

                return onChangeModelBindingsIsOneOff((ObservableBoolean) object, fieldId);
            case 1 :

                return onChangeModelBindingsFrequencyEnabled((ObservableBoolean) object, fieldId);
            case 2 :

                return onChangeModelBindingsShowPayeeSave((ObservableBoolean) object, fieldId);
            case 3 :

                return onChangeModelBindingsSecondaryEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelBindingsIsOneOff(ObservableBoolean ModelBindingsIsOneOffObservableBoolean, int fieldId) {
        // Only fieldId 0, the change an ObservableBoolean reports on set, marks bit 0x1. A true
        // result makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBindingsFrequencyEnabled(ObservableBoolean ModelBindingsFrequencyEnabledObservableBoolean, int fieldId) {
        // Follows the same fieldId rule and marks bit 0x2, so the next pass touches only
        // fourthForm's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBindingsShowPayeeSave(ObservableBoolean ModelBindingsShowPayeeSaveObservableBoolean, int fieldId) {
        // Follows the same fieldId rule and marks bit 0x4, so the next pass touches only the
        // toggle's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBindingsSecondaryEnabled(ObservableBoolean ModelBindingsSecondaryEnabledObservableBoolean, int fieldId) {
        // Follows the same fieldId rule and marks bit 0x8, so the next pass touches only
        // fifthForm's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 5 sets the model. Other ids return false without touching the binding.
            if (5 == variableId) {
                setModel((MakeAPaymentViewLogic) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the given views through the superclass. It neither clears tags nor calls
     * invalidateAll, so dirtyFlags stays 0 until setModel or invalidateAll is called.
     */
    public StatementDetailsBindingImpl(Object _bindingComponent, View root, SGCellForm firstForm, SGCellForm secondForm, SGCellMultiButton multiButton, SGCellForm thirdForm, SGCellForm fourthForm, View separator, SGCellToggle toggle, NestedScrollView scrollContainer, StatementDetails details, SGCellForm fifthForm, SGCellForm sixthForm) {
        super(_bindingComponent, root, firstForm, secondForm, multiButton, thirdForm, fourthForm, separator, toggle, scrollContainer, details, fifthForm, sixthForm);
    }
    public StatementDetailsBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings returns 12 slots: the tagged views plus slots 10 and 11 from viewIndexMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIndexMap));
    }

    // The views of make_a_payment_fragment, by slot; those with binding tags have them cleared.
    private StatementDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (SGCellForm) bindings[2], (SGCellForm) bindings[3], (SGCellMultiButton) bindings[9], (SGCellForm) bindings[4], (SGCellForm) bindings[5], (View) bindings[10], (SGCellToggle) bindings[8], (NestedScrollView) bindings[0], (StatementDetails) bindings[7], (SGCellForm) bindings[6], (SGCellForm) bindings[1]);
        // Slot 10, found by id through viewIndexMap rather than by tag, is not in this list.
        for (int slot : new int[] {2, 3, 9, 4, 5, 8, 0, 7, 6, 1}) {
            ((View) bindings[slot]).setTag(null);
        }
        // setRootTag lets DataBindingUtil find this binding from the root. invalidateAll then sets
        // 0x20 so the first executeBindings applies everything.
        setRootTag(root);
        invalidateAll();
    }
}
