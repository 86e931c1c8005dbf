/*
 * Keeps a cell of two groups of four buttons, two containers and a line break in step with an
 * SGCellMultiButtonModel, and passes the buttons' clicks to the model's listener. Setting the
 * model, or changing any watched observable of it or of its buttonStates, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits, re-reads
 * only the values whose bits are set, and reapplies them to the views. Each watched observable is
 * held in a numbered registration slot, and onFieldChange maps that slot number back to its bit.
 * Each button holds a fixed BindingClickListener whose number picks, in onClick, which listener
 * method runs.
 */
package app.databinding5;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import app.callback.BindingClickListener;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonGo;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonStop;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonWarning;
import nz.co.belretro.droidbanking.styleguide.buttons.SGSecondaryButtonGo;
import nz.co.belretro.droidbanking.styleguide.buttons.SGSecondaryButtonStop;
import nz.co.belretro.droidbanking.styleguide.cells.multibutton.SGCellMultiButtonModel;
import nz.co.belretro.droidbanking.styleguide.cells.sectionlinebreak.SGCellSectionLineBreak;

/**
 * The buttons, the containers and the model field come from MultiButtonCellBinding; this class
 * adds the line break, the click listeners and the dirty-flag bookkeeping.
 */
public final class CellMultiButtonBinding extends MultiButtonCellBinding implements BindingClickListener.Listener {

    /**
     * Index 1 of the mapped views; its visibility follows model.cellLineBreakVisible.
     */
    @NonNull
    public final SGCellSectionLineBreak cellLineBreak;
    /**
     * Each mCallback field is one click listener numbered by its suffix. That number comes back to
     * onClick as flag, and executeBindings attaches the listeners to the buttons only on a full
     * rebind.
     */
    @Nullable
    public final BindingClickListener mCallback4;
    @Nullable
    public final BindingClickListener mCallback8;
    @Nullable
    public final BindingClickListener mCallback3;
    @Nullable
    public final BindingClickListener mCallback7;
    @Nullable
    public final BindingClickListener mCallback2;
    @Nullable
    public final BindingClickListener mCallback6;
    @Nullable
    public final BindingClickListener mCallback1;
    @Nullable
    public final BindingClickListener mCallback5;

    public CellMultiButtonBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 12 is the number of bound views, indices 0 to 11, which the private constructor casts
        // one by one; a layout change that moves an index must be matched there.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, null));
    }

    private CellMultiButtonBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent, Object[] bindings) {
        // Each cast must agree with the view type stored at its index. The root LinearLayout is
        // index 0 and cellLineBreak is index 1; the other ten views go to the parent constructor.
        super(bindingComponent, root, (FrameLayout) bindings[7],
                (SGPrimaryButtonGo) bindings[8],
                (SGSecondaryButtonGo) bindings[11],
                (SGPrimaryButtonStop) bindings[9],
                (SGPrimaryButtonWarning) bindings[10],
                (SGSecondaryButtonGo) bindings[3],
                (FrameLayout) bindings[2],
                (SGPrimaryButtonGo) bindings[4],
                (SGSecondaryButtonStop) bindings[5],
                (SGPrimaryButtonWarning) bindings[6]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.cellLineBreak = (SGCellSectionLineBreak) bindings[1];
        // Clearing each tag removes the marker mapBindings used to find that view, so the view's
        // tag is free again.
        this.cellLineBreak.setTag(null);
        this.primaryContainer.setTag(null);
        this.primaryGoButton.setTag(null);
        this.secondaryGoButton.setTag(null);
        this.primaryStopButton.setTag(null);
        this.primaryWarningButton.setTag(null);
        this.secondaryGoButtonAlt.setTag(null);
        this.secondaryContainer.setTag(null);
        this.primaryGoButtonAlt.setTag(null);
        this.secondaryStopButton.setTag(null);
        this.secondaryWarningButton.setTag(null);
        // setRootTag links the root view back to this binding so the binding can later be looked
        // up from the view.
        setRootTag(root);
        // listeners
        mCallback4 = new BindingClickListener(this, 4);
        mCallback8 = new BindingClickListener(this, 8);
        mCallback3 = new BindingClickListener(this, 3);
        mCallback7 = new BindingClickListener(this, 7);
        mCallback2 = new BindingClickListener(this, 2);
        mCallback6 = new BindingClickListener(this, 6);
        mCallback1 = new BindingClickListener(this, 1);
        mCallback5 = new BindingClickListener(this, 5);
        // The listeners are created before invalidateAll so they already exist when the first
        // executeBindings attaches them. invalidateAll also replaces the all-ones starting value
        // of mDirtyFlags with the single full-rebind bit.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings gives to updateRegistration, from 0
        // to 14, matching bits 0x1 to 0x4000; an unknown slot returns false and marks nothing. For
        // example, a change to model.primaryText arrives as slot 2 and sets 0x4. The next
        // executeBindings then finds dirtyFlags & 0x18004 nonzero and re-reads the text.
        switch(localFieldId) {
            case 0:
                return onChangeButtonStatesPrimaryStopVisible((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeModelSecondaryContainerVisible((ObservableBoolean) object, fieldId);
            case 2:
                // The cast to ObservableField<String> is unchecked; executeBindings registers slot
                // 2 only with model.primaryText, so the object is that field.
                return onChangeModelPrimaryText((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeModelPrimaryContainerVisible((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeButtonStatesPrimaryWarningVisible((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeButtonStatesSecondaryWarningVisible((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeButtonStatesSecondaryGoAltVisible((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeModelCellLineBreakVisible((ObservableBoolean) object, fieldId);
            case 8:
                return onChangeButtonStatesPrimaryGoVisible((ObservableBoolean) object, fieldId);
            case 9:
                return onChangeModelSecondaryEnabled((ObservableBoolean) object, fieldId);
            case 10:
                return onChangeButtonStatesSecondaryGoVisible((ObservableBoolean) object, fieldId);
            case 11:
                return onChangeButtonStatesSecondaryStopVisible((ObservableBoolean) object, fieldId);
            case 12:
                return onChangeButtonStatesPrimaryGoAltVisible((ObservableBoolean) object, fieldId);
            case 13:
                return onChangeModelSecondaryText((ObservableField<String>) object, fieldId);
            case 14:
                return onChangeModelPrimaryEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Each onChange method marks its bit only for fieldId 0, the id an ObservableBoolean or
     * ObservableField reports when its value is set; any other fieldId returns false. Returning
     * true makes the framework schedule a rebind.
     */
    private boolean onChangeButtonStatesPrimaryStopVisible(ObservableBoolean ButtonStatesPrimaryStopVisible, int fieldId) {
        if (fieldId == 0) {
            // The lock guards mDirtyFlags, which executeBindings reads and clears under the same
            // monitor, so a bit set from another thread is not lost between the two.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSecondaryContainerVisible(ObservableBoolean ModelSecondaryContainerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 sets 0x4, the bit that re-reads primaryText for the four buttons of that text group.
     */
    private boolean onChangeModelPrimaryText(ObservableField<String> ModelPrimaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPrimaryContainerVisible(ObservableBoolean ModelPrimaryContainerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonStatesPrimaryWarningVisible(ObservableBoolean ButtonStatesPrimaryWarningVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonStatesSecondaryWarningVisible(ObservableBoolean ButtonStatesSecondaryWarningVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonStatesSecondaryGoAltVisible(ObservableBoolean ButtonStatesSecondaryGoAltVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCellLineBreakVisible(ObservableBoolean ModelCellLineBreakVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonStatesPrimaryGoVisible(ObservableBoolean ButtonStatesPrimaryGoVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 sets 0x200, which drives setEnabled on the four buttons that show secondaryText.
     */
    private boolean onChangeModelSecondaryEnabled(ObservableBoolean ModelSecondaryEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonStatesSecondaryGoVisible(ObservableBoolean ButtonStatesSecondaryGoVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonStatesSecondaryStopVisible(ObservableBoolean ButtonStatesSecondaryStopVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonStatesPrimaryGoAltVisible(ObservableBoolean ButtonStatesPrimaryGoAltVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSecondaryText(ObservableField<String> ModelSecondaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 sets 0x4000, which the mask 0x1c000 tests before primaryEnabled is re-read.
     */
    private boolean onChangeModelPrimaryEnabled(ObservableBoolean ModelPrimaryEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change that arrives while binding
        // sets a fresh bit and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // model is read once into a local, so every value in this pass comes from the same
        // instance. When model is null, every boolean below stays false and both texts stay null.
        SGCellMultiButtonModel model = this.model;
        ObservableBoolean buttonStatesSecondaryStopVisible = null;
        String modelPrimaryText = null;
        ObservableBoolean modelPrimaryEnabled = null;
        String modelSecondaryText = null;
        ObservableBoolean buttonStatesSecondaryGoVisible = null;
        SGCellMultiButtonModel.ButtonStates buttonStates = null;
        ObservableBoolean buttonStatesSecondaryWarningVisible = null;
        ObservableBoolean buttonStatesPrimaryStopVisible = null;
        ObservableBoolean buttonStatesPrimaryGoAltVisible = null;
        ObservableBoolean buttonStatesPrimaryGoVisible = null;
        ObservableBoolean buttonStatesPrimaryWarningVisible = null;
        boolean ModelPrimaryEnabledGet = false;
        ObservableBoolean modelSecondaryContainerVisible = null;
        boolean ButtonStatesSecondaryGoAltVisibleGet = false;
        boolean ModelCellLineBreakVisibleGet = false;
        boolean ButtonStatesSecondaryWarningVisibleGet = false;
        boolean ButtonStatesPrimaryStopVisibleGet = false;
        boolean ModelPrimaryContainerVisibleGet = false;
        boolean ButtonStatesSecondaryStopVisibleGet = false;
        ObservableField<String> modelSecondaryTextField = null;
        boolean ModelSecondaryEnabledGet = false;
        ObservableBoolean modelSecondaryEnabled = null;
        boolean ButtonStatesSecondaryGoVisibleGet = false;
        ObservableBoolean modelCellLineBreakVisible = null;
        boolean ModelSecondaryContainerVisibleGet = false;
        ObservableField<String> modelPrimaryTextField = null;
        boolean ButtonStatesPrimaryWarningVisibleGet = false;
        boolean ButtonStatesPrimaryGoAltVisibleGet = false;
        boolean ButtonStatesPrimaryGoVisibleGet = false;
        ObservableBoolean buttonStatesSecondaryGoAltVisible = null;
        ObservableBoolean modelPrimaryContainerVisible = null;

        // 0x1ffff covers bits 0 to 16. Each mask below is one field bit plus 0x18000, which is the
        // model bit 0x8000 and the full-rebind bit 0x10000, so a new model or invalidateAll
        // re-reads every value.
        if ((dirtyFlags & 0x1ffffL) != 0) {

            // 0x19d71 is the eight buttonStates bits, 0x1d71, plus 0x18000, so buttonStates is
            // fetched whenever any of its fields must be re-read. If model is null, buttonStates
            // stays null and each of its values falls back to false.
            if ((dirtyFlags & 0x19d71L) != 0) {
                    // read model.buttonStates
                    buttonStates = model != null ? model.buttonStates : null;
            }
            if ((dirtyFlags & 0x18002L) != 0) {

                    // read model.secondaryContainerVisible
                    modelSecondaryContainerVisible = model != null ? model.secondaryContainerVisible : null;
                    // updateRegistration points slot 1 at the observable just read, so after a
                    // model swap changes are heard from the new object; with null the slot
                    // observes nothing.
                    updateRegistration(1, modelSecondaryContainerVisible);
                    // read model.secondaryContainerVisible.get()
                    ModelSecondaryContainerVisibleGet = modelSecondaryContainerVisible != null ? modelSecondaryContainerVisible.get() : false;
            }
            if ((dirtyFlags & 0x18001L) != 0) {

                    // read buttonStates?.primaryStopVisible
                    buttonStatesPrimaryStopVisible = buttonStates != null ? buttonStates.primaryStopVisible : null;
                    updateRegistration(0, buttonStatesPrimaryStopVisible);
                    // read buttonStates?.primaryStopVisible.get()
                    ButtonStatesPrimaryStopVisibleGet = buttonStatesPrimaryStopVisible != null ? buttonStatesPrimaryStopVisible.get() : false;
            }
            if ((dirtyFlags & 0x18004L) != 0) {

                    // read model.primaryText
                    modelPrimaryTextField = model != null ? model.primaryText : null;
                    updateRegistration(2, modelPrimaryTextField);
                    // read model.primaryText.get()
                    modelPrimaryText = modelPrimaryTextField != null ? modelPrimaryTextField.get() : null;
            }
            if ((dirtyFlags & 0x18008L) != 0) {

                    // read model.primaryContainerVisible
                    modelPrimaryContainerVisible = model != null ? model.primaryContainerVisible : null;
                    updateRegistration(3, modelPrimaryContainerVisible);
                    // read model.primaryContainerVisible.get()
                    ModelPrimaryContainerVisibleGet = modelPrimaryContainerVisible != null ? modelPrimaryContainerVisible.get() : false;
            }
            // Bit 12 (0x1000) plus 0x18000 gives 0x19000.
            if ((dirtyFlags & 0x19000L) != 0) {

                    // read buttonStates?.primaryGoAltVisible
                    buttonStatesPrimaryGoAltVisible = buttonStates != null ? buttonStates.primaryGoAltVisible : null;
                    updateRegistration(12, buttonStatesPrimaryGoAltVisible);
                    // read buttonStates?.primaryGoAltVisible.get()
                    ButtonStatesPrimaryGoAltVisibleGet = buttonStatesPrimaryGoAltVisible != null ? buttonStatesPrimaryGoAltVisible.get() : false;
            }
            // 0x1c000 is bit 14 (0x4000) plus 0x18000.
            if ((dirtyFlags & 0x1c000L) != 0) {

                    // read model.primaryEnabled
                    modelPrimaryEnabled = model != null ? model.primaryEnabled : null;
                    updateRegistration(14, modelPrimaryEnabled);
                    // read model.primaryEnabled.get()
                    ModelPrimaryEnabledGet = modelPrimaryEnabled != null ? modelPrimaryEnabled.get() : false;
            }
            if ((dirtyFlags & 0x18010L) != 0) {

                    // read buttonStates?.primaryWarningVisible
                    buttonStatesPrimaryWarningVisible = buttonStates != null ? buttonStates.primaryWarningVisible : null;
                    updateRegistration(4, buttonStatesPrimaryWarningVisible);
                    // read buttonStates?.primaryWarningVisible.get()
                    ButtonStatesPrimaryWarningVisibleGet = buttonStatesPrimaryWarningVisible != null ? buttonStatesPrimaryWarningVisible.get() : false;
            }
            // 0x1a000 is bit 13 (0x2000) plus 0x18000.
            if ((dirtyFlags & 0x1a000L) != 0) {

                    // read model.secondaryText
                    modelSecondaryTextField = model != null ? model.secondaryText : null;
                    updateRegistration(13, modelSecondaryTextField);
                    // read model.secondaryText.get()
                    modelSecondaryText = modelSecondaryTextField != null ? modelSecondaryTextField.get() : null;
            }
            if ((dirtyFlags & 0x18020L) != 0) {

                    // read buttonStates?.secondaryWarningVisible
                    buttonStatesSecondaryWarningVisible = buttonStates != null ? buttonStates.secondaryWarningVisible : null;
                    updateRegistration(5, buttonStatesSecondaryWarningVisible);
                    // read buttonStates?.secondaryWarningVisible.get()
                    ButtonStatesSecondaryWarningVisibleGet = buttonStatesSecondaryWarningVisible != null ? buttonStatesSecondaryWarningVisible.get() : false;
            }
            if ((dirtyFlags & 0x18040L) != 0) {

                    // read buttonStates?.secondaryGoAltVisible
                    buttonStatesSecondaryGoAltVisible = buttonStates != null ? buttonStates.secondaryGoAltVisible : null;
                    updateRegistration(6, buttonStatesSecondaryGoAltVisible);
                    // read buttonStates?.secondaryGoAltVisible.get()
                    ButtonStatesSecondaryGoAltVisibleGet = buttonStatesSecondaryGoAltVisible != null ? buttonStatesSecondaryGoAltVisible.get() : false;
            }
            if ((dirtyFlags & 0x18080L) != 0) {

                    // read model.cellLineBreakVisible
                    modelCellLineBreakVisible = model != null ? model.cellLineBreakVisible : null;
                    updateRegistration(7, modelCellLineBreakVisible);
                    // read model.cellLineBreakVisible.get()
                    ModelCellLineBreakVisibleGet = modelCellLineBreakVisible != null ? modelCellLineBreakVisible.get() : false;
            }
            if ((dirtyFlags & 0x18100L) != 0) {

                    // read buttonStates?.primaryGoVisible
                    buttonStatesPrimaryGoVisible = buttonStates != null ? buttonStates.primaryGoVisible : null;
                    updateRegistration(8, buttonStatesPrimaryGoVisible);
                    // read buttonStates?.primaryGoVisible.get()
                    ButtonStatesPrimaryGoVisibleGet = buttonStatesPrimaryGoVisible != null ? buttonStatesPrimaryGoVisible.get() : false;
            }
            if ((dirtyFlags & 0x18200L) != 0) {

                    // read model.secondaryEnabled
                    modelSecondaryEnabled = model != null ? model.secondaryEnabled : null;
                    updateRegistration(9, modelSecondaryEnabled);
                    // read model.secondaryEnabled.get()
                    ModelSecondaryEnabledGet = modelSecondaryEnabled != null ? modelSecondaryEnabled.get() : false;
            }
            if ((dirtyFlags & 0x18400L) != 0) {

                    // read buttonStates?.secondaryGoVisible
                    buttonStatesSecondaryGoVisible = buttonStates != null ? buttonStates.secondaryGoVisible : null;
                    // Slot numbers and dirty bits match one to one, here slot 10 and 0x400, which
                    // is how onFieldChange finds this value again.
                    updateRegistration(10, buttonStatesSecondaryGoVisible);
                    // read buttonStates?.secondaryGoVisible.get()
                    ButtonStatesSecondaryGoVisibleGet = buttonStatesSecondaryGoVisible != null ? buttonStatesSecondaryGoVisible.get() : false;
            }
            if ((dirtyFlags & 0x18800L) != 0) {

                    // read buttonStates?.secondaryStopVisible
                    buttonStatesSecondaryStopVisible = buttonStates != null ? buttonStates.secondaryStopVisible : null;
                    updateRegistration(11, buttonStatesSecondaryStopVisible);
                    // read buttonStates?.secondaryStopVisible.get()
                    ButtonStatesSecondaryStopVisibleGet = buttonStatesSecondaryStopVisible != null ? buttonStatesSecondaryStopVisible.get() : false;
            }
        }
        // Each view update reuses the mask of the value it reads, so a view is touched only when
        // its own value was re-read in this pass.
        if ((dirtyFlags & 0x18008L) != 0) {

            ViewBindingAdapters.bindVisibility(this.primaryContainer, ModelPrimaryContainerVisibleGet);
        }
        if ((dirtyFlags & 0x18080L) != 0) {

            // cellLineBreak is bound here rather than in the parent; its visibility uses bit 7
            // (0x80) plus 0x18000.
            ViewBindingAdapters.bindVisibility(this.cellLineBreak, ModelCellLineBreakVisibleGet);
        }
        // Only the full-rebind bit attaches the listeners. They are fixed objects, and onClick
        // reads this.model when the click happens, so a new model does not need them attached
        // again.
        if ((dirtyFlags & 0x10000L) != 0) {

            // The callback follows the text group, not the button name. The four buttons bound to
            // primaryText get callbacks 5 to 8, so secondaryGoButton reports onPrimaryButtonClick. The four
            // bound to secondaryText get 1 to 4, so primaryGoButtonAlt reports onSecondaryButtonClick.
            this.primaryGoButton.setOnClickListener(mCallback5);
            this.secondaryGoButton.setOnClickListener(mCallback8);
            this.primaryStopButton.setOnClickListener(mCallback6);
            this.primaryWarningButton.setOnClickListener(mCallback7);
            this.secondaryGoButtonAlt.setOnClickListener(mCallback1);
            this.primaryGoButtonAlt.setOnClickListener(mCallback2);
            this.secondaryStopButton.setOnClickListener(mCallback3);
            this.secondaryWarningButton.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x18001L) != 0) {

            ViewBindingAdapters.bindVisibility(this.primaryStopButton, ButtonStatesPrimaryStopVisibleGet);
        }
        if ((dirtyFlags & 0x18010L) != 0) {

            ViewBindingAdapters.bindVisibility(this.primaryWarningButton, ButtonStatesPrimaryWarningVisibleGet);
        }
        if ((dirtyFlags & 0x18002L) != 0) {

            ViewBindingAdapters.bindVisibility(this.secondaryContainer, ModelSecondaryContainerVisibleGet);
        }
        if ((dirtyFlags & 0x18100L) != 0) {

            ViewBindingAdapters.bindVisibility(this.primaryGoButton, ButtonStatesPrimaryGoVisibleGet);
        }
        if ((dirtyFlags & 0x18400L) != 0) {

            ViewBindingAdapters.bindVisibility(this.secondaryGoButton, ButtonStatesSecondaryGoVisibleGet);
        }
        if ((dirtyFlags & 0x18040L) != 0) {

            ViewBindingAdapters.bindVisibility(this.secondaryGoButtonAlt, ButtonStatesSecondaryGoAltVisibleGet);
        }
        if ((dirtyFlags & 0x19000L) != 0) {

            ViewBindingAdapters.bindVisibility(this.primaryGoButtonAlt, ButtonStatesPrimaryGoAltVisibleGet);
        }
        if ((dirtyFlags & 0x18020L) != 0) {

            ViewBindingAdapters.bindVisibility(this.secondaryWarningButton, ButtonStatesSecondaryWarningVisibleGet);
        }
        if ((dirtyFlags & 0x18200L) != 0) {

            // secondaryEnabled applies to the same four buttons that show secondaryText.
            this.secondaryGoButtonAlt.setEnabled(ModelSecondaryEnabledGet);
            this.primaryGoButtonAlt.setEnabled(ModelSecondaryEnabledGet);
            this.secondaryStopButton.setEnabled(ModelSecondaryEnabledGet);
            this.secondaryWarningButton.setEnabled(ModelSecondaryEnabledGet);
        }
        if ((dirtyFlags & 0x18004L) != 0) {

            // A null text, from a missing model or field, is passed to
            // TextViewBindingAdapter.setText unchanged.
            TextViewBindingAdapter.setText(this.primaryGoButton, modelPrimaryText);
            TextViewBindingAdapter.setText(this.secondaryGoButton, modelPrimaryText);
            TextViewBindingAdapter.setText(this.primaryStopButton, modelPrimaryText);
            TextViewBindingAdapter.setText(this.primaryWarningButton, modelPrimaryText);
        }
        if ((dirtyFlags & 0x18800L) != 0) {

            ViewBindingAdapters.bindVisibility(this.secondaryStopButton, ButtonStatesSecondaryStopVisibleGet);
        }
        // For example, model.primaryEnabled.set(false) marks 0x4000, so dirtyFlags & 0x1c000 is
        // nonzero and the four primaryText buttons are disabled on the next pass.
        if ((dirtyFlags & 0x1c000L) != 0) {

            this.primaryGoButton.setEnabled(ModelPrimaryEnabledGet);
            this.secondaryGoButton.setEnabled(ModelPrimaryEnabledGet);
            this.primaryStopButton.setEnabled(ModelPrimaryEnabledGet);
            this.primaryWarningButton.setEnabled(ModelPrimaryEnabledGet);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {

            TextViewBindingAdapter.setText(this.secondaryGoButtonAlt, modelSecondaryText);
            TextViewBindingAdapter.setText(this.primaryGoButtonAlt, modelSecondaryText);
            TextViewBindingAdapter.setText(this.secondaryStopButton, modelSecondaryText);
            TextViewBindingAdapter.setText(this.secondaryWarningButton, modelSecondaryText);
        }
    }

    @Override
    public final void setModel(@Nullable SGCellMultiButtonModel Model) {
        // Bit 0x8000 is part of every value mask, so a new model re-reads and re-registers every
        // observable and updates all the views, but does not attach the click listeners again.
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        // 4 is the same variable id that setVariable accepts for the model. notifyPropertyChanged
        // tells observers of this binding that the variable changed, and then a rebind is
        // requested.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 4 is handled; any other id returns false so the caller knows the variable is not
        // part of this layout. A value of the wrong type throws ClassCastException from the cast.
        boolean variableSet = true;
        if (4 == variableId) {
            setModel((SGCellMultiButtonModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x10000 is in every mask, so this one bit forces a
                // full pass, including the listener block, and any earlier bits are not needed.
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit counts as pending, including the full-rebind bit left by the constructor,
        // until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // buttons of the secondary container (1-4) report onSecondaryButtonClick, those of the primary container (5-8) onPrimaryButtonClick
    @Override
    public final void onClick(int flag)
    {
        // flag is the number each BindingClickListener was built with in the constructor; a number
        // outside 1 to 8 does nothing.
        switch (flag)
        {
            case (1) :
            {
                // The model and its listener are read when the click happens; if either is null
                // the click is dropped.
                SGCellMultiButtonModel model = this.model;
                if (model != null) {
                    SGCellMultiButtonModel.Callback listener = model.listener;
                    if (listener != null) {
                        listener.onSecondaryButtonClick();
                    }
                }
            }
            break;
            case (2) :
            {
                SGCellMultiButtonModel model = this.model;
                if (model != null) {
                    SGCellMultiButtonModel.Callback listener = model.listener;
                    if (listener != null) {
                        listener.onSecondaryButtonClick();
                    }
                }
            }
            break;
            case (3) :
            {
                SGCellMultiButtonModel model = this.model;
                if (model != null) {
                    SGCellMultiButtonModel.Callback listener = model.listener;
                    if (listener != null) {
                        listener.onSecondaryButtonClick();
                    }
                }
            }
            break;
            case (4) :
            {
                SGCellMultiButtonModel model = this.model;
                if (model != null) {
                    SGCellMultiButtonModel.Callback listener = model.listener;
                    if (listener != null) {
                        listener.onSecondaryButtonClick();
                    }
                }
            }
            break;
            // Cases 5 to 8 differ from cases 1 to 4 only in calling onPrimaryButtonClick.
            case (5) :
            {
                SGCellMultiButtonModel model = this.model;
                if (model != null) {
                    SGCellMultiButtonModel.Callback listener = model.listener;
                    if (listener != null) {
                        listener.onPrimaryButtonClick();
                    }
                }
            }
            break;
            case (6) :
            {
                SGCellMultiButtonModel model = this.model;
                if (model != null) {
                    SGCellMultiButtonModel.Callback listener = model.listener;
                    if (listener != null) {
                        listener.onPrimaryButtonClick();
                    }
                }
            }
            break;
            case (7) :
            {
                SGCellMultiButtonModel model = this.model;
                if (model != null) {
                    SGCellMultiButtonModel.Callback listener = model.listener;
                    if (listener != null) {
                        listener.onPrimaryButtonClick();
                    }
                }
            }
            break;
            case (8) :
            {
                SGCellMultiButtonModel model = this.model;
                if (model != null) {
                    SGCellMultiButtonModel.Callback listener = model.listener;
                    if (listener != null) {
                        listener.onPrimaryButtonClick();
                    }
                }
            }
            break;
        }
    }
    // dirty flag
    public   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): buttonStates.primaryStopVisible
        flag 1 (0x2L): model.secondaryContainerVisible
        flag 2 (0x4L): model.primaryText
        flag 3 (0x8L): model.primaryContainerVisible
        flag 4 (0x10L): buttonStates.primaryWarningVisible
        flag 5 (0x20L): buttonStates.secondaryWarningVisible
        flag 6 (0x40L): buttonStates.secondaryGoAltVisible
        flag 7 (0x80L): model.cellLineBreakVisible
        flag 8 (0x100L): buttonStates.primaryGoVisible
        flag 9 (0x200L): model.secondaryEnabled
        flag 10 (0x400L): buttonStates.secondaryGoVisible
        flag 11 (0x800L): buttonStates.secondaryStopVisible
        flag 12 (0x1000L): buttonStates.primaryGoAltVisible
        flag 13 (0x2000L): model.secondaryText
        flag 14 (0x4000L): model.primaryEnabled
        flag 15 (0x8000L): model
        flag 16 (0x10000L): invalidate all
    flag mapping end*/
}
