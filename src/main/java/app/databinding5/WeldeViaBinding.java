/*
 * Keeps a switch cell, made of a styled title and a SwitchCompat, in step with an
 * SGCellSwitchModel in both directions. A model change or an observable change sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings takes and clears the bits, re-reads and
 * re-registers only the affected observables, and applies each value to one setter on titleText or
 * toggle. A full rebind also attaches checkListener to the toggle. That listener writes the user's
 * choice back into the model's checked observable, which marks the checked bit again.
 */
package app.databinding5;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.styleguide.cells.weldevia.SGCellSwitchModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class WeldeViaBinding extends CellSwitchBinding  {

    // Bits 0x1-0x40 track the model's observables, 0x80 the model itself, 0x100 a full rebind.
    public long mDirtyFlags;

    public WeldeViaBinding(Object bindingComponent, View root, SGTextView titleText, SwitchCompat toggle, RelativeLayout weldeVia) {
        super(bindingComponent, root, titleText, toggle, weldeVia);
    }
    /**
     * mapBindings fills three slots: 0 is the root RelativeLayout, 1 the title and 2 the switch.
     */
    public WeldeViaBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    // The views of sg_cell_switch, by slot; the binding tags on them are cleared.
    private WeldeViaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (SGTextView) bindings[1], (SwitchCompat) bindings[2], (RelativeLayout) bindings[0]);
        // Created before invalidateAll because the full rebind passes it to setListeners.
        checkListener = new CheckedListener(this);
        // String.valueOf turns a null tag into "null". Untagged views and views carrying other
        // tags therefore keep them, and only tags beginning with binding_ are cleared.
        for (Object mapped : bindings) {
            if (mapped instanceof View && String.valueOf(((View) mapped).getTag()).startsWith("binding_")) {
                ((View) mapped).setTag(null);
            }
        }
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x100 over any pending bits. Every mask tested in executeBindings includes 0x100, so
     * all reads and writes still run.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 4 goes to setModel. Other ids return false and change nothing.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setModel((SGCellSwitchModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x80 is in every field mask, so the next pass re-reads and re-registers all seven
     * observables of the new model. checkListener is kept, because it reads binding.model each
     * time it fires.
     */
    @Override
    public final void setModel(@Nullable SGCellSwitchModel model) {
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Slot n here matches the slot passed to updateRegistration and the dirty bit 1<<n. For
     * example, slot 3 is checked and its bit is 0x8.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelHighlighted((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelLabel((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeModelIconRes((ObservableInt) object, fieldId);
            case 3 :
                return onChangeModelChecked((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeModelSubtitleRes((ObservableInt) object, fieldId);
            case 5 :
                return onChangeModelTitleRes((ObservableInt) object, fieldId);
            case 6 :
                return onChangeModelEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks a bit, and each of the seven handlers follows this rule. Other ids
     * return false and cause no rebind.
     */
    private boolean onChangeModelHighlighted(ObservableBoolean ModelHighlighted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLabel(ObservableField<String> ModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIconRes(ObservableInt ModelIconRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelChecked(ObservableBoolean ModelChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubtitleRes(ObservableInt ModelSubtitleRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitleRes(ObservableInt ModelTitleRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEnabled(ObservableBoolean ModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the lock, so changes made during the view updates
        // set new bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelHighlighted = false;
        int modelSubtitleRes = 0;
        int modelTitleRes = 0;
        boolean modelEnabled = false;
        int modelIconRes = 0;
        java.lang.String modelLabel = null;
        boolean modelChecked = false;
        SGCellSwitchModel model = this.model;

        // A change to checked alone gives dirtyFlags 0x8. Of the seven masks only 0x188 contains
        // it, so only checked is re-read, re-registered and passed to setChecked. A new model
        // gives 0x80, which every mask contains.
        if ((dirtyFlags & 0x1ffL) != 0) {
        if ((dirtyFlags & 0x181L) != 0) {
            ObservableBoolean highlightedField = null;
            if (model != null) {
                highlightedField = model.highlighted;
            }
            // A null field, from a missing model or a missing property, removes the earlier
            // registration in this slot. The value then stays at its default of false, 0 or null.
            updateRegistration(0, highlightedField);
            if (highlightedField != null) {
                modelHighlighted = highlightedField.get();
            }
        }
        if ((dirtyFlags & 0x190L) != 0) {
            ObservableInt subtitleResField = null;
            if (model != null) {
                subtitleResField = model.subtitleRes;
            }
            updateRegistration(4, subtitleResField);
            if (subtitleResField != null) {
                modelSubtitleRes = subtitleResField.get();
            }
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            ObservableInt titleResField = null;
            if (model != null) {
                titleResField = model.titleRes;
            }
            updateRegistration(5, titleResField);
            if (titleResField != null) {
                modelTitleRes = titleResField.get();
            }
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            ObservableBoolean enabledField = null;
            if (model != null) {
                enabledField = model.enabled;
            }
            updateRegistration(6, enabledField);
            if (enabledField != null) {
                modelEnabled = enabledField.get();
            }
        }
        if ((dirtyFlags & 0x184L) != 0) {
            ObservableInt iconResField = null;
            if (model != null) {
                iconResField = model.iconRes;
            }
            updateRegistration(2, iconResField);
            if (iconResField != null) {
                modelIconRes = iconResField.get();
            }
        }
        if ((dirtyFlags & 0x182L) != 0) {
            ObservableField<String> labelField = null;
            if (model != null) {
                labelField = model.label;
            }
            updateRegistration(1, labelField);
            if (labelField != null) {
                modelLabel = labelField.get();
            }
        }
        if ((dirtyFlags & 0x188L) != 0) {
            ObservableBoolean checkedField = null;
            if (model != null) {
                checkedField = model.checked;
            }
            updateRegistration(3, checkedField);
            if (checkedField != null) {
                modelChecked = checkedField.get();
            }
        }
        }
        // Each write is guarded by the mask of its read. The pairing follows the code, not the
        // names: subtitleRes feeds setTextStyle, titleRes feeds setTextColourResource, highlighted
        // feeds setAllowWrapping and iconRes feeds bindOptionalTextSize.
        if ((dirtyFlags & 0x190L) != 0) {
            this.titleText.setTextStyle(modelSubtitleRes);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, modelLabel);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.titleText.setTextColourResource(modelTitleRes);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.titleText.setAllowWrapping(modelHighlighted);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            ViewBindingAdapters.bindOptionalTextSize(this.titleText, modelIconRes);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.toggle.setEnabled(modelEnabled);
        }
        // When the switch itself caused the change, checkListener has already stored the new state
        // in the model. This write then passes back the value the switch already shows.
        if ((dirtyFlags & 0x188L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.toggle, modelChecked);
        }
        // Attached only on a full rebind. The null argument means no plain OnCheckedChangeListener
        // is set, only the inverse listener.
        if ((dirtyFlags & 0x100L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.toggle, (null), (checkListener));
        }
    }

    /**
     * Set by the mapping constructor and handed to the toggle on each full rebind.
     */
    public CheckedListener checkListener;

    // Writes the switch's checked state back into the model.
    public static final class CheckedListener implements InverseBindingListener {
        public final WeldeViaBinding binding;

        public CheckedListener(WeldeViaBinding binding) {
            this.binding = binding;
        }

        /**
         * Runs when the switch's checked state changes. With no model or no checked field, the
         * change stays on the switch only. Setting the observable fires slot 3, which marks bit
         * 0x8 and schedules a pass that writes the same value back.
         */
        @Override
        public final void onChange(){
            boolean checked = binding.toggle.isChecked();
            SGCellSwitchModel ModelCheckTrue = binding.model;
            if(ModelCheckTrue != null){
                ObservableBoolean ModelChecked = ModelCheckTrue.checked;
                if(ModelChecked != null){
                    ModelChecked.set(checked);
                }
            }
        }
    }
}
