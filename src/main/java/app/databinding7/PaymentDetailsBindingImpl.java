/*
 * Binds a PaymentDetailsAPInstructionViewLogic to seven SGCellFormDn form cells. setModel, and
 * changes to the model's loading flag, set bits in dirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the lock, reads the cells object and
 * re-subscribes to its loading ObservableBoolean. Only then does it write form models or
 * visibility, depending on which bits were set. Bit 0x1 means loading changed, 0x2 means the model
 * changed, and 0x4 means a full invalidation.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsAPInstructionViewLogic;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;

public final class PaymentDetailsBindingImpl extends PaymentDetailsBinding {

    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.removeScreenFocusView, 8);
    }

    /**
     * Holds the pending-change bits that executeBindings reads and clears. The constructor's
     * invalidateAll replaces this starting value with 0x4 before any binding runs.
     */
    public long dirtyFlags = -1L;

    public PaymentDetailsBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings walks the view tree once and returns a 9-slot array: tagged views sit at
        // their tag index, and ids in viewIndexMap sit at their mapped slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIndexMap));
    }

    // Views are looked up once and then handed to the superclass constructor.
    private PaymentDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (SGCellFormDn) bindings[1], (SGCellFormDn) bindings[5], (SGCellFormDn) bindings[4], (SGCellFormDn) bindings[3], (SGCellFormDn) bindings[7], (SGCellFormDn) bindings[2], (View) bindings[8], (SGCellFormDn) bindings[6]);
        // Clearing the tags the binding layout left on each view frees those tags for ordinary
        // use. setRootTag then marks the root so DataBindingUtil can find this binding from it.
        this.firstForm.setTag(null);
        this.secondForm.setTag(null);
        this.thirdForm.setTag(null);
        this.fourthForm.setTag(null);
        this.fifthForm.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.sixthForm.setTag(null);
        this.seventhForm.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 0x4, so the first executeBindings applies every form model and
        // the visibility.
        invalidateAll();
    }
    @Override
    public final void setModel(@Nullable PaymentDetailsAPInstructionViewLogic model) {
        this.model = model;
        synchronized (this) {
            // Bit 0x2 marks the model as changed. executeBindings tests it through masks 0x6 and
            // 0x7.
            dirtyFlags |= 0x2L;
        }
        // 5 is the same variable id that setVariable accepts, so listeners on this binding hear
        // that the model property changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a change flagged while bindings run sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        boolean isLoading = false;
        PaymentDetailsAPInstructionViewLogic model = this.model;

        SGCellFormModel startDateModel = null;
        SGCellFormModel nextPaymentModel = null;
        SGCellFormModel suspendModel = null;
        SGCellFormModel finalPaymentModel = null;
        SGCellFormModel endDateModel = null;
        SGCellFormModel frequencyModel = null;
        SGCellFormModel suspendInfoModel = null;

        // 0x7 matches any pending bit, so the cells object is fetched on every pass that has work.
        if ((dirtyFlags & 0x7L) != 0) {

                PaymentDetailsAPInstructionViewLogic.PaymentDetailsCells m = model != null ? model.getCells() : null;

                        ObservableBoolean isLoadingBinding = m != null ? m.getLoading() : null;
                        // Registering slot 0 on each pass moves the listener onto the current
                        // loading observable. It drops the listener when the model or its cells
                        // are null.
                        updateRegistration(0, isLoadingBinding);

                if (isLoadingBinding != null) {
                    isLoading = isLoadingBinding.get();
                }
                // Form models are re-read only when the model changed or everything was
                // invalidated. A loading change alone (0x1) leaves them null here, and the 0x6
                // test below then skips setting them.
                if ((dirtyFlags & 0x6L) != 0) {

                if (m != null) {
                    suspendInfoModel = m.getSuspendInfoCell();
                    nextPaymentModel = m.getNextPaymentDateCell();
                    finalPaymentModel = m.getFinalPaymentCell();
                    endDateModel = m.getEndDateCell();
                    frequencyModel = m.getFrequencyCell();
                    startDateModel = m.getStartDateCell();
                    suspendModel = m.getSuspendCell();
                }
            }
        }
        // Example: dirtyFlags 0x1 fails this 0x6 test, so a loading change never overwrites the
        // form models. 0x2 or 0x4 passes, and each form gets its cell, or null when the model is
        // null.
        if ((dirtyFlags & 0x6L) != 0) {

                this.firstForm.setFormModel(startDateModel);
                this.secondForm.setFormModel(endDateModel);
                this.thirdForm.setFormModel(finalPaymentModel);
                this.fourthForm.setFormModel(suspendModel);
                this.fifthForm.setFormModel(frequencyModel);
                this.sixthForm.setFormModel(nextPaymentModel);
                this.seventhForm.setFormModel(suspendInfoModel);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs whenever anything changed. isLoading stays false when the model, its cells or
            // the loading observable is null.
            ViewBindingAdapters.bindVisibility(this.seventhForm, isLoading);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to do.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x4 already passes every mask in executeBindings, so
            // earlier bits add nothing.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :

                // Slot 0 is the loading observable registered in executeBindings.
                return onChangeModelCellsLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelCellsLoading(ObservableBoolean ModelCellsLoadingObservableBoolean, int fieldId) {
        // fieldId 0 is the whole-object change an ObservableBoolean reports on set. Returning true
        // makes the base class schedule a rebind, which will see bit 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 5 is known. Any other id leaves the binding unchanged and returns
            // false.
            if (5 == variableId) {
                setModel((PaymentDetailsAPInstructionViewLogic) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
