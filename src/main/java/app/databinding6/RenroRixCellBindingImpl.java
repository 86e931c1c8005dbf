/*
 * Fills the cell from a RenroRixCellModel: targetName goes to the title, targetAmount to the
 * subtitle, stepper.count to the icon and targetDate to the go button text. Each observed field is
 * registered on its own local slot, and a change marks one dirty bit. executeBindings snapshots
 * the bits, then re-reads and re-applies only the fields whose masks match.
 */
package app.databinding6;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding2.ContentStateModel;
import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.activity.renrorix.logic.RenroRixCellModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGSecondaryButtonGo;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Binds a RenroRixCellModel onto the target cell. Bits: 0x1 targetAmount, 0x2 targetName, 0x4
 * stepper.count, 0x8 targetDate, 0x10 new model, 0x20 full invalidate.
 */
public final class RenroRixCellBindingImpl extends RenroRixCellBinding  {

    /**
     * Starts at -1 until the constructor's invalidateAll replaces it with 32 (0x20).
     */
    public long mDirtyFlags = -1L;

    public RenroRixCellBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings gathers five views: 0 the RelativeLayout, 1 the icon, 2 the title, 3 the
        // subtitle and 4 the go button. The super call passes them in the base constructor's
        // order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private RenroRixCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (SGSecondaryButtonGo) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (SGTextView) bindings[3]
            , (SGTextView) bindings[2]
            );
        // Tags are cleared after the views are captured, and setRootTag then records this binding
        // on the root view.
        this.goButton.setTag(null);
        this.icon.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is 0x20, which every mask below includes, so a full invalidate rebinds all four
            // views.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 targetAmount, 1 targetName, 2 stepper.count, 3 targetDate, matching the
        // updateRegistration calls.
        switch (localFieldId) {
        case 0 :
            return onChangeModelTargetAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        case 1 :
            return onChangeModelTargetName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        case 2 :
            return onChangeModelStepperCount((androidx.databinding.ObservableInt) object, fieldId);
        case 3 :
            return onChangeModelTargetDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTargetAmount(androidx.databinding.ObservableField<java.lang.String> ModelTargetAmount, int fieldId) {
        // Only field id 0 marks the amount dirty; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTargetName(androidx.databinding.ObservableField<java.lang.String> ModelTargetName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStepperCount(androidx.databinding.ObservableInt ModelStepperCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTargetDate(androidx.databinding.ObservableField<java.lang.String> ModelTargetDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the only variable id this binding accepts; any other returns false.
        if (4 == variableId) {
            setModel((RenroRixCellModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable RenroRixCellModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x10 appears in every field mask (0x31, 0x32, 0x34, 0x38), so a new model re-reads
            // and re-registers all four fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset under the lock, so changes arriving mid-bind set new bits for another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String modelTargetAmountGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelTargetAmount = null;
        java.lang.String modelTargetNameGet = null;
        int modelStepperCountGet = 0;
        java.lang.String modelTargetDateGet = null;
        RenroRixCellModel model = mModel;
        androidx.databinding.ObservableField<java.lang.String> modelTargetName = null;
        ContentStateModel modelStepper = null;
        androidx.databinding.ObservableInt modelStepperCount = null;
        androidx.databinding.ObservableField<java.lang.String> modelTargetDate = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: a targetDate change sets 0x8, and of the masks only 0x38 matches it. So
            // just the date is read, and only the go button text is updated.
            if ((dirtyFlags & 0x31L) != 0) {
                    // read model.targetAmount
                    modelTargetAmount = model != null ? model.targetAmount : null;
                    // Moves slot 0 to the current amount field, or drops it when the model is
                    // null.
                    updateRegistration(0, modelTargetAmount);


                    if (modelTargetAmount != null) {
                        // read model.targetAmount.get()
                        modelTargetAmountGet = modelTargetAmount.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (model != null) {
                        // read model.targetName
                        modelTargetName = model.targetName;
                    }
                    updateRegistration(1, modelTargetName);


                    if (modelTargetName != null) {
                        // read model.targetName.get()
                        modelTargetNameGet = modelTargetName.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (model != null) {
                        // read model.stepper
                        modelStepper = model.stepper;
                    }


                    // Only count is registered, not stepper itself, so a replaced stepper object
                    // is picked up only through a new model or a full invalidate.
                    if (modelStepper != null) {
                        // read model.stepper.count
                        modelStepperCount = modelStepper.count;
                    }
                    updateRegistration(2, modelStepperCount);


                    // With no model, stepper or count the value stays 0, and that 0 goes to
                    // bindImageResource.
                    if (modelStepperCount != null) {
                        // read model.stepper.count.get()
                        modelStepperCountGet = modelStepperCount.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (model != null) {
                        // read model.targetDate
                        modelTargetDate = model.targetDate;
                    }
                    updateRegistration(3, modelTargetDate);


                    if (modelTargetDate != null) {
                        // read model.targetDate.get()
                        modelTargetDateGet = modelTargetDate.get();
                    }
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goButton, modelTargetDateGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The stepper count is handed to bindImageResource as the icon's value.
            ViewBindingAdapters.bindImageResource(this.icon, modelStepperCountGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, modelTargetAmountGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, modelTargetNameGet);
        }
    }
}
