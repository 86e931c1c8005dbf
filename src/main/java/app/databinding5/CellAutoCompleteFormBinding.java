/*
 * Binds an SGCellAutoCompleteFormModel's observable fields to the views of an auto-complete form
 * cell, and two inverse listeners carry text back into the model. Each observable the model
 * exposes is registered under a local field id from 0 to 15. When one of them changes,
 * onFieldChange sets the matching bit in dirtyFlags and the library schedules executeBindings.
 * executeBindings takes and clears those bits under a lock, re-reads only the fields whose masks
 * match, and pushes the values to the views. setModel and invalidateAll set higher bits that force
 * every field to be re-read, and the invalidateAll bit is the one that installs the text watchers.
 */
package app.databinding5;

import androidx.databinding.DataBindingComponent;

import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.autocompleteform.DelayAutoCompleteTextView;
import nz.co.belretro.droidbanking.styleguide.cells.autocompleteform.SGCellAutoCompleteFormModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

@SuppressWarnings("ALL")
public final class CellAutoCompleteFormBinding extends AutoCompleteFormCellBinding {

    /**
     * Inverse listener for the hint view; it copies the hint text into model.contentDescription.
     * It is created in the constructor before invalidateAll, so the first full pass can install
     * it.
     */
    public FormTextListener textListener;
    /**
     * Inverse listener for the input view; it copies typed text into model.value. It is created in
     * the same order as textListener.
     */
    public AutoCompleteTextListener autoCompleteListener;
    /**
     * Pending-change bits. Bits 0x1 to 0x8000 stand for the observable with local field id 0 to
     * 15, 0x10000 for a new model and 0x20000 for a full invalidation. 0x40000 and 0x80000 record,
     * on the local copy in executeBindings, whether enabled was false or true.
     */
    public long dirtyFlags;

    /**
     * Maps layout view ids with no binding expressions to slots in the array that mapBindings
     * fills, so the private constructor can pick those views out by index.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // progressLoadingSuggestions goes to slot 5 and ErrorText to slot 6; the private
        // constructor reads those same indices.
        viewIds.put(R.id.progressLoadingSuggestions, 5);
        viewIds.put(R.id.ErrorText, 6);
    }

    @Override
    public final void setModel(@Nullable SGCellAutoCompleteFormModel model) {
        // The model is stored before the dirty bit is raised, so the pass that follows reads the
        // new model.
        this.mModel = model;
        synchronized(this) {
            // Every field mask (0x3xxxx) contains 0x10000, so the next pass re-reads and
            // re-registers all sixteen observables against the new model. The watcher block needs
            // 0x20000, so the text watchers are not reinstalled.
            dirtyFlags |= 0x10000L;
        }
        // 4 is the binding id of the model variable
        notifyPropertyChanged(4);
        // Schedules executeBindings instead of running it at once, so several setter calls can
        // share one pass.
        super.requestRebind();
    }

    /**
     * Works in two stages. First it reads each dirty observable into a local and registers for its
     * later changes. Then it writes only the views whose masks match. Locals start as null, false
     * or 0, so a missing model or field sends those defaults to the views.
     */
    @Override
    public final void executeBindings() {
        String valueModelValueGet = null;
        boolean modelEnabledGet = false;
        boolean modelErrorVisibleGet = false;
        boolean modelExpandedGet = false;
        String modelTextGet = null;
        String modelContentDescriptionGet = null;
        String modelHintGet = null;
        int modelImeOptionsGet = 0;
        InputFilter[] modelFiltersGet = null;
        Drawable modelIconGet = null;
        int modelTextColorGet = 0;
        int modelStartIconResGet = 0;
        int modelIconPaddingGet = 0;
        int modelMaxLinesGet = 0;
        int modelMinLinesGet = 0;

        long dirtyFlags;
        // The snapshot and the clear happen under the same lock the change callbacks use. A change
        // that arrives during the pass therefore sets a fresh bit and leads to another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // The model is read once, so every value in this pass comes from the same model.
        SGCellAutoCompleteFormModel model = this.mModel;

        // 0x3ffff covers bits 0 to 17: any field bit, a new model or a full invalidation. The
        // derived bits 0x40000 and 0x80000 are set only on the local copy further down.
        if ((dirtyFlags & 0x3ffffL) != 0) {

                ObservableBoolean modelEnabled = null;
                // Mask 0x30801 combines a new model, an invalidation, enabled (bit 0) and
                // endClickListener (bit 11). A change to the listener alone also re-reads enabled,
                // because the icon's focusability depends on both.
                if ((dirtyFlags & 0x30801L) != 0) {

                    if (model != null) {
                    
                        modelEnabled = model.enabled;
                    }
                    // updateRegistration moves slot 0's listener from the previous observable to
                    // this one, or clears it when this one is null, so later changes to this
                    // model's enabled field set bit 0x1.
                    updateRegistration(0, modelEnabled);
                    if (modelEnabled != null) {
                        modelEnabledGet = modelEnabled.get();
                    }
                    // Records which branch of enabled ? ... : false needs its operand: 0x80000
                    // when enabled is true, 0x40000 when it is false.
                    if((dirtyFlags & 0x30801L) != 0) {
                        if(modelEnabledGet) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }


                }
                ObservableField<String> modelValue = null;
                // Example: the user types, AutoCompleteTextListener sets model.value and
                // onChangeModelValue ORs in 0x2. The snapshot 0x2 passes 0x3ffff and 0x30002 but
                // no other field mask, so only value is re-read and only the input's text is
                // rewritten.
                if ((dirtyFlags & 0x30002L) != 0) {

                    if (model != null) {
                    
                        modelValue = model.value;
                    }
                    updateRegistration(1, modelValue);
                    if (modelValue != null) {
                        valueModelValueGet = modelValue.get();
                    }

                }
                ObservableBoolean modelErrorVisible = null;
                if ((dirtyFlags & 0x30004L) != 0) {

                    if (model != null) {
                    
                        modelErrorVisible = model.errorVisible;
                    }
                    updateRegistration(2, modelErrorVisible);
                    if (modelErrorVisible != null) {
                        modelErrorVisibleGet = modelErrorVisible.get();
                    }

                }
                ObservableInt modelIconPadding = null;
                if ((dirtyFlags & 0x30008L) != 0) {

                    if (model != null) {
                    
                        modelIconPadding = model.iconPadding;
                    }
                    updateRegistration(3, modelIconPadding);
                    if (modelIconPadding != null) {
                        modelIconPaddingGet = modelIconPadding.get();
                    }

                }
                ObservableBoolean modelExpanded = null;
                if ((dirtyFlags & 0x30010L) != 0) {

                    if (model != null) {
                    
                        modelExpanded = model.expanded;
                    }
                    updateRegistration(4, modelExpanded);
                    if (modelExpanded != null) {
                        modelExpandedGet = modelExpanded.get();
                    }

                }
                ObservableField<String> modelText = null;
                if ((dirtyFlags & 0x30020L) != 0) {

                    if (model != null) {
                    
                        modelText = model.text;
                    }
                    updateRegistration(5, modelText);
                    if (modelText != null) {
                        modelTextGet = modelText.get();
                    }

                }
                ObservableField<String> modelContentDescription = null;
                if ((dirtyFlags & 0x30040L) != 0) {

                    if (model != null) {
                    
                        modelContentDescription = model.contentDescription;
                    }
                    updateRegistration(6, modelContentDescription);
                    if (modelContentDescription != null) {
                        modelContentDescriptionGet = modelContentDescription.get();
                    }

                }
                ObservableField<String> modelHint = null;
                if ((dirtyFlags & 0x30080L) != 0) {

                    if (model != null) {
                    
                        modelHint = model.hint;
                    }
                    updateRegistration(7, modelHint);
                    if (modelHint != null) {
                        modelHintGet = modelHint.get();
                    }

                }
                ObservableInt modelImeOptions = null;
                if ((dirtyFlags & 0x30100L) != 0) {

                    if (model != null) {
                    
                        modelImeOptions = model.imeOptions;
                    }
                    updateRegistration(8, modelImeOptions);
                    if (modelImeOptions != null) {
                        modelImeOptionsGet = modelImeOptions.get();
                    }

                }
                // This is a raw ObservableField, so its value is cast to InputFilter[] below; a
                // stored value of any other type throws ClassCastException.
                ObservableField modelFilters = null;
                if ((dirtyFlags & 0x30200L) != 0) {

                    if (model != null) {
                    
                        modelFilters = model.filters;
                    }
                    updateRegistration(9, modelFilters);
                    if (modelFilters != null) {
                        modelFiltersGet = (InputFilter[])modelFilters.get();
                    }

                }
                // This is a raw field as well, and its value is cast to Drawable.
                ObservableField modelIcon = null;
                if ((dirtyFlags & 0x30400L) != 0) {

                    if (model != null) {
                    
                        modelIcon = model.icon;
                    }
                    updateRegistration(10, modelIcon);
                    if (modelIcon != null) {
                        modelIconGet = (Drawable)modelIcon.get();
                    }

                }
                // Id 11 belongs to endClickListener, which is registered only in the 0x80000
                // branch below, so textColor uses id 12 and bit 0x1000.
                ObservableInt modelTextColor = null;
                if ((dirtyFlags & 0x31000L) != 0) {

                    if (model != null) {
                    
                        modelTextColor = model.textColor;
                    }
                    updateRegistration(12, modelTextColor);
                    if (modelTextColor != null) {
                        modelTextColorGet = modelTextColor.get();
                    }

                }
                ObservableInt modelMaxLines = null;
                if ((dirtyFlags & 0x32000L) != 0) {

                    if (model != null) {
                    
                        modelMaxLines = model.maxLines;
                    }
                    updateRegistration(13, modelMaxLines);
                    if (modelMaxLines != null) {
                        modelMaxLinesGet = modelMaxLines.get();
                    }

                }
                ObservableInt modelStartIconRes = null;
                if ((dirtyFlags & 0x34000L) != 0) {

                    if (model != null) {
                    
                        modelStartIconRes = model.startIconRes;
                    }
                    updateRegistration(14, modelStartIconRes);
                    if (modelStartIconRes != null) {
                        modelStartIconResGet = modelStartIconRes.get();
                    }

                }
                ObservableInt modelMinLines = null;
                // minLines is registered under the last id, 15, and bit 0x8000.
                if ((dirtyFlags & 0x38000L) != 0) {

                    if (model != null) {
                    
                        modelMinLines = model.minLines;
                    }
                    updateRegistration(15, modelMinLines);
                    if (modelMinLines != null) {
                        modelMinLinesGet = modelMinLines.get();
                    }

                }
        }

        // Holds enabled ? endClickListener == null : false; it stays false unless the steps below
        // set it.
        boolean modelEndClickListenerNullModelClickableModelEnabledGet = false;

        // Runs only when enabled was true. It registers endClickListener in slot 11 and tests
        // whether the field holds no listener. When enabled is false, this field is neither read
        // nor registered in this pass.
        if ((dirtyFlags & 0x80000L) != 0) {


                // read model.endClickListener == null
                ObservableField<View.OnClickListener> modelEndClickListener = null;

                if (model != null) {
                
                    modelEndClickListener = model.endClickListener;
                }
                updateRegistration(11, modelEndClickListener);

                // A null ObservableField and a field that holds null both count as having no
                // listener, and both give true.
                boolean modelEndClickListenerNullModelClickable = (modelEndClickListener != null ? modelEndClickListener.get() : null) == null;

                modelEndClickListenerNullModelClickableModelEnabledGet = modelEndClickListenerNullModelClickable;
        }
        // Example: enabled true with no end listener sets 0x80000 and the operand true, so the
        // result is true. Enabled false gives false whatever the listener is.
        if((dirtyFlags & 0x30801L) != 0) {
                // read !enabled ? false : model.endClickListener == null
                modelEndClickListenerNullModelClickableModelEnabledGet = ((dirtyFlags & 0x30801L) != 0) ? !modelEnabledGet ? false : modelEndClickListenerNullModelClickableModelEnabledGet : false;
        }
        // Each view write below is guarded by the same mask that read its value, so a view is
        // touched only when its source may have changed.
        if ((dirtyFlags & 0x30008L) != 0) {

            // The icon's image resource is taken from the iconPadding value, which is 0 when the
            // model or the field is null.
            this.icon.setImageResource(modelIconPaddingGet);
        }
        if ((dirtyFlags & 0x30010L) != 0) {

            // The icon's visibility follows expanded, through the app's bindVisibility adapter.
            ViewBindingAdapters.bindVisibility(this.icon, modelExpandedGet);
        }
        if((dirtyFlags & 0x30801L) != 0) {

            // The icon is focusable only when the input is enabled and no end click listener is
            // set.
            this.icon.setFocusable(modelEndClickListenerNullModelClickableModelEnabledGet);
            this.icon.setFocusableInTouchMode(modelEndClickListenerNullModelClickableModelEnabledGet);
        }
        if ((dirtyFlags & 0x30040L) != 0) {

            // The hint view shows contentDescription, and textListener, installed below, writes
            // edits back to the same field.
            TextViewBindingAdapter.setText(this.hint, modelContentDescriptionGet);
        }
        if ((dirtyFlags & 0x30004L) != 0) {

            ViewBindingAdapters.bindVisibility(this.hint, modelErrorVisibleGet);
        }
        // Only a full invalidation installs the watchers. A new model keeps the existing ones, and
        // because they read binding.mModel each time they fire, they follow the new model.
        if ((dirtyFlags & 0x20000L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.hint, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textListener);
            TextViewBindingAdapter.setTextWatcher(this.input, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, autoCompleteListener);
        }
        if ((dirtyFlags & 0x30080L) != 0) {

            this.input.setHint(modelHintGet);
        }
        // Mask 0x30001 leaves out bit 11, so a change to endClickListener does not touch the
        // input.
        if ((dirtyFlags & 0x30001L) != 0) {

            this.input.setEnabled(modelEnabledGet);
            this.input.setFocusable(modelEnabledGet);
            this.input.setFocusableInTouchMode(modelEnabledGet);
        }
        if ((dirtyFlags & 0x30100L) != 0) {

            // setImeOptions is skipped on platform API levels below 3.
            if(getBuildSdkInt() >= 3) {
                this.input.setImeOptions(modelImeOptionsGet);
            }
        }
        if ((dirtyFlags & 0x30200L) != 0) {

            ViewBindingAdapters.bindFilters(this.input, modelFiltersGet);
        }
        if ((dirtyFlags & 0x30002L) != 0) {

            // Writes model.value into the input; autoCompleteListener carries edits back the other
            // way.
            TextViewBindingAdapter.setText(this.input, valueModelValueGet);
        }
        if ((dirtyFlags & 0x31000L) != 0) {

            ViewBindingAdapters.bindTextColourResource(this.input, modelTextColorGet);
        }
        if ((dirtyFlags & 0x32000L) != 0) {

            this.input.setMaxLines(modelMaxLinesGet);
        }
        if ((dirtyFlags & 0x34000L) != 0) {

            // startIconRes is passed to setGravity.
            this.input.setGravity(modelStartIconResGet);
        }
        if ((dirtyFlags & 0x30400L) != 0) {

            TextViewBindingAdapter.setDrawableLeft(this.input, modelIconGet);
        }
        if ((dirtyFlags & 0x38000L) != 0) {

            // minLines is passed to the input's setThreshold.
            this.input.setThreshold(modelMinLinesGet);
        }
        if ((dirtyFlags & 0x30020L) != 0) {

            // The error view shows model.text.
            TextViewBindingAdapter.setText(this.error, modelTextGet);
        }
    }
    /**
     * Returns true while any bit is set, including a setModel or invalidateAll bit that
     * executeBindings has not yet consumed.
     */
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
            // Assigns instead of ORing. Every mask contains 0x20000, so any other pending bits are
            // still covered, and this bit alone installs the text watchers.
            dirtyFlags = 0x20000L;
        }
        super.requestRebind();
    }
    /**
     * The library calls this with the local field id given to updateRegistration. It dispatches to
     * the handler for that field, which sets bit 1 << id. An unknown id returns false, so no
     * rebind is requested.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelEnabled((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelValue((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeModelErrorVisible((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelIconPadding((ObservableInt) object, fieldId);
            case 4 :
                return onChangeModelExpanded((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeModelText((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeModelContentDescription((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeModelHint((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeModelImeOptions((ObservableInt) object, fieldId);
            case 9 :
                return onChangeModelFilters((ObservableField) object, fieldId);
            case 10 :
                return onChangeModelIcon((ObservableField) object, fieldId);
            case 11 :
                return onChangeModelEndClickListener((ObservableField<View.OnClickListener>) object, fieldId);
            case 12 :
                return onChangeModelTextColor((ObservableInt) object, fieldId);
            case 13 :
                return onChangeModelMaxLines((ObservableInt) object, fieldId);
            case 14 :
                return onChangeModelStartIconRes((ObservableInt) object, fieldId);
            case 15 :
                return onChangeModelMinLines((ObservableInt) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole observable changed
    private boolean onChangeModelEnabled(ObservableBoolean modelEnabled, int fieldId) {
        // Any other fieldId is a sub-property that this binding does not read, so the handler
        // returns false and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelValue(ObservableField<String> modelValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelErrorVisible(ObservableBoolean modelErrorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIconPadding(ObservableInt modelIconPadding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelExpanded(ObservableBoolean modelExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelText(ObservableField<String> modelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelContentDescription(ObservableField<String> modelContentDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHint(ObservableField<String> modelHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelImeOptions(ObservableInt modelImeOptions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFilters(ObservableField modelFilters, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIcon(ObservableField modelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 is part of mask 0x30801, so this change re-evaluates enabled and the icon's
     * focusability; no view reads this field directly.
     */
    private boolean onChangeModelEndClickListener(ObservableField<View.OnClickListener> modelEndClickListener, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTextColor(ObservableInt modelTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMaxLines(ObservableInt modelMaxLines, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStartIconRes(ObservableInt modelStartIconRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x8000 is 1 << 15, the highest field bit used here.
     */
    private boolean onChangeModelMinLines(ObservableInt modelMinLines, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Returns true only for id 4, and goes through setModel so the dirty bit and the change
     * notification are raised. Any other id returns false, and an object of another type under id
     * 4 throws ClassCastException.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // 4 is the binding id of the model variable
            case 4 :
                setModel((SGCellAutoCompleteFormModel) variable);
                break;
            default:
                variableSet = false;
                break;
            }
        return variableSet;
    }
    public CellAutoCompleteFormBinding(Object _bindingComponent, View _root, ImageView icon, LinearLayout insetColumn, SGTextView insetText, SGTextView hint, DelayAutoCompleteTextView input, SGTextView error, ProgressBar progressLoadingSuggestions) {
        // Hands the views to AutoCompleteFormCellBinding, from which icon, hint, input and error,
        // used above, are inherited.
        super(_bindingComponent, _root, icon, insetColumn, insetText, hint, input, error, progressLoadingSuggestions);
    }
    public CellAutoCompleteFormBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills a 7-element array with the layout's views, putting the two ids in
        // viewIds at slots 5 and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    // The views of sg_cell_auto_complete_form, by slot; the binding tags on them are cleared.
    private CellAutoCompleteFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 0 root LinearLayout, 1 error, 2 input, 3 icon, 4 hint, 5 progress bar, 6
        // insetText.
        this(bindingComponent, root, (ImageView) bindings[3], (LinearLayout) bindings[0], (SGTextView) bindings[6], (SGTextView) bindings[4], (DelayAutoCompleteTextView) bindings[2], (SGTextView) bindings[1], (ProgressBar) bindings[5]);
        // The listeners are built after the view fields are set and before invalidateAll, so the
        // first pass can install them.
        textListener = new FormTextListener(this);
        autoCompleteListener = new AutoCompleteTextListener(this);
        for (Object mapped : bindings) {
            if (mapped instanceof View && String.valueOf(((View) mapped).getTag()).startsWith("binding_")) {
                ((View) mapped).setTag(null);
            }
        }
        // setRootTag links this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Sets 0x20000, so the first executeBindings reads every field and installs both text
        // watchers.
        invalidateAll();
    }
}
