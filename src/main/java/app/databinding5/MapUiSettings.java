/*
 * Binds a form-cell model's observable fields to the views of a form cell layout, and copies text
 * typed into two of those views back into the model. Each of the 25 observables the binding reads
 * owns one bit of mDirtyFlags, numbered by its local field id; the matching onChangeModel handler
 * sets that bit when the observable reports a change. setModel and invalidateAll each set a
 * further bit, and every read block in executeBindings tests both. executeBindings takes a
 * snapshot of the flags under the lock and clears them. It then re-reads and re-registers only the
 * flagged observables and updates only the views that depend on them. The two click listeners are
 * read only while primaryStyle is true, to decide whether the icon and the input field may take
 * focus.
 */
package app.databinding5;

import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGBaseCellFormModel;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;
import nz.co.belretro.droidbanking.styleguide.image.SGCheckableImageView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextErrorDn;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import nz.co.belretro.droidbanking.ui.widgets.EditTextWithClipboardPasteMonitoring;

public final class MapUiSettings extends SgCellFormDnBinding {

    /**
     * Maps view ids to binding-array slots for the views that mapBindings finds by id rather than
     * by layout tag. The static block fills it with slots 9 to 11.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Inverse binding for titleText: it copies the view's current text into
     * model.contentDescription, and does nothing if the model or that field is null. It reads
     * this.model on every call, so it follows a model that setModel swaps in later.
     */
    public final class ErrorInputListener implements InverseBindingListener {
        @Override
        public final void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(MapUiSettings.this.titleText);
            SGBaseCellFormModel modelObject = MapUiSettings.this.model;
            if (modelObject != null) {

                ObservableField<String> modelContentDescription = modelObject.contentDescription;
                if (modelContentDescription != null) {
                    // When the value changes, the set fires the observable registered on slot 10,
                    // which marks bit 0x400 and schedules a rebind that writes this text back to
                    // titleText.
                    modelContentDescription.set(callbackArg_0);
                }
            }
        }
    }
    /**
     * One shared instance, attached to titleText as its text-watcher callback only when the
     * full-invalidation bit is set.
     */
    public final ErrorInputListener errorInputListener = new ErrorInputListener();
    /**
     * Mirror of ErrorInputListener for the editable field: each text change in inputField is
     * stored into model.value, and nothing happens while the model or its value field is null.
     */
    public final class ValueInputListener implements InverseBindingListener {
        @Override
        public final void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(MapUiSettings.this.inputField);
            SGBaseCellFormModel modelObject = MapUiSettings.this.model;
            if (modelObject != null) {

                ObservableField<String> modelValue = modelObject.value;
                if (modelValue != null) {
                    // Setting the value marks bit 0x2 through the slot-1 registration, so the next
                    // pass pushes the value back into inputField.
                    modelValue.set(callbackArg_0);
                }
            }
        }
    }
    /**
     * Attached to inputField alongside errorInputListener, in the same full-invalidation step.
     */
    public final ValueInputListener valueInputListener = new ValueInputListener();

    /**
     * Bits 0 to 24 mark changed observables in local-field-id order, 0x2000000 marks a new model,
     * and 0x4000000 marks full invalidation. The initial -1 sets every bit until the constructor's
     * invalidateAll replaces it, and all reads and writes hold the lock on this.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout containerLayout;

    /**
     * mapBindings gathers 12 views from root into one array: tagged views by their layout tags,
     * and the rest through sViewsWithIds. The null argument means the layout has no included
     * layouts.
     */
    public MapUiSettings(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private MapUiSettings(DataBindingComponent bindingComponent  , View root,   Object[] bindings ) {
        // The slot indices are fixed by the layout tags and by sViewsWithIds. Reordering views or
        // ids means changing these casts in step, or a ClassCastException follows.
        super(bindingComponent, root
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[0]
            , (SGTextErrorDn) bindings[11]
            , (ImageView) bindings[3]
            , (SGTextView) bindings[8]
            , (SGCheckableImageView) bindings[7]
            , (EditTextWithClipboardPasteMonitoring) bindings[5]
            , (RelativeLayout) bindings[4]
            , (ImageView) bindings[9]
            , (SGTextView) bindings[2]
            );
        // Clears the layout tags that mapBindings used to find each view, so they are not left on
        // the views.
        this.icon.setTag(null);
        this.container.setTag(null);
        this.actionIcon.setTag(null);
        this.titleText.setTag(null);
        this.checkIcon.setTag(null);
        this.inputField.setTag(null);
        this.rootLayout.setTag(null);
        this.hintText.setTag(null);
        // containerLayout is the only mapped view this class holds itself, taken from slot 1.
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // Runs last because the first pass it schedules touches every view field assigned above.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, leaving only the full-invalidation bit. Each read block's mask
     * includes that bit, so the next pass re-reads every observable, re-derives the click-listener
     * bits, and is also the only pass that attaches the two text watchers.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000000L;
        }
        requestRebind();
    }

    /**
     * Reports true whenever any bit is set, including the bits that executeBindings derives for
     * itself and clears again at the start of the next pass.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setModel((SGCellFormModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored before the bit is marked so that the snapshot in executeBindings sees
     * the new object. Bit 0x2000000 appears in every read mask, so every observable is read again
     * from the new model and its registration is moved onto it.
     */
    @Override
    public final void setModel(@Nullable SGCellFormModel Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        // Notifies observers of this binding that variable 4 changed before the rebind is
        // requested.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot that executeBindings passed to updateRegistration, so each case
     * must name the same observable that was registered on that slot. Returning true asks the
     * binding library to schedule a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelPrimaryStyle((ObservableBoolean) object, fieldId);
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
                return onChangeModelPasswordToggleEnabled((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeModelStyledText((ObservableField<SpannableString>) object, fieldId);
            case 8 :
                return onChangeModelTextCopy((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeModelIconClickListener((ObservableField<View.OnClickListener>) object, fieldId);
            case 10 :
                return onChangeModelContentDescription((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeModelImeOptions((ObservableInt) object, fieldId);
            case 12 :
                return onChangeModelDescription((ObservableField<String>) object, fieldId);
            case 13 :
                return onChangeModelFilters((ObservableField) object, fieldId);
            case 14 :
                return onChangeModelIcon((ObservableField<Drawable>) object, fieldId);
            case 15 :
                return onChangeModelEnabled((ObservableBoolean) object, fieldId);
            case 16 :
                return onChangeModelBottomSpacing((ObservableInt) object, fieldId);
            case 17 :
                return onChangeModelEndClickListener((ObservableField<View.OnClickListener>) object, fieldId);
            case 18 :
                return onChangeModelTextColor((ObservableInt) object, fieldId);
            case 19 :
                return onChangeModelTextSize((ObservableInt) object, fieldId);
            case 20 :
                return onChangeModelHasText((ObservableBoolean) object, fieldId);
            case 21 :
                return onChangeModelMaxLines((ObservableInt) object, fieldId);
            case 22 :
                return onChangeModelPressed((ObservableBoolean) object, fieldId);
            case 23 :
                return onChangeModelStartIconRes((ObservableInt) object, fieldId);
            case 24 :
                return onChangeModelTopSpacing((ObservableInt) object, fieldId);
        }
        // Slots not registered by this class are ignored, and no rebind follows.
        return false;
    }
    /**
     * Pattern shared by every handler below: only a change reported with field id 0, the
     * whole-value id that ObservableBoolean, ObservableInt and ObservableField notify with, sets
     * the bit 1 << localFieldId. For example, slot 24 sets 0x1000000. Any other field id returns
     * false.
     */
    private boolean onChangeModelPrimaryStyle(ObservableBoolean ModelPrimaryStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelValue(ObservableField<String> ModelValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelErrorVisible(ObservableBoolean ModelErrorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIconPadding(ObservableInt ModelIconPadding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelExpanded(ObservableBoolean ModelExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelText(ObservableField<String> ModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPasswordToggleEnabled(ObservableBoolean ModelPasswordToggleEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStyledText(ObservableField<SpannableString> ModelStyledText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTextCopy(ObservableField<String> ModelTextCopy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 does not update a view directly; it makes executeBindings re-read primaryStyle and
     * then decide whether to re-read the icon click listener.
     */
    private boolean onChangeModelIconClickListener(ObservableField<View.OnClickListener> ModelIconClickListener, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelContentDescription(ObservableField<String> ModelContentDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelImeOptions(ObservableInt ModelImeOptions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDescription(ObservableField<String> ModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * The filters field is handled as a raw ObservableField; executeBindings casts its value to
     * InputFilter[].
     */
    private boolean onChangeModelFilters(ObservableField ModelFilters, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIcon(ObservableField<Drawable> ModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEnabled(ObservableBoolean ModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBottomSpacing(ObservableInt ModelBottomSpacing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Like slot 9, bit 0x20000 only feeds the primaryStyle block and, through it, the focus of the
     * icon.
     */
    private boolean onChangeModelEndClickListener(ObservableField<View.OnClickListener> ModelEndClickListener, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTextColor(ObservableInt ModelTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTextSize(ObservableInt ModelTextSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHasText(ObservableBoolean ModelHasText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMaxLines(ObservableInt ModelMaxLines, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPressed(ObservableBoolean ModelPressed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStartIconRes(ObservableInt ModelStartIconRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTopSpacing(ObservableInt ModelTopSpacing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing it under one lock means a change arriving during the
        // pass sets a fresh bit for the next pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelPrimaryStyle = false;
        int modelTextSize = 0;
        int modelTextColor = 0;
        InputFilter[] modelFilters = null;
        java.lang.String javaLangStringModelValue = null;
        int modelMaxLines = 0;
        int modelImeOptions = 0;
        int modelStartIconRes = 0;
        boolean modelHasText = false;
        boolean modelPasswordToggleEnabled = false;
        boolean modelExpanded = false;
        java.lang.String javaLangStringModelText = null;
        java.lang.String javaLangStringModelContentDescription = null;
        SpannableString modelStyledText = null;
        int modelBottomSpacing = 0;
        java.lang.String javaLangStringModelDescription = null;
        int modelTopSpacing = 0;
        java.lang.String modelTextCopy = null;
        boolean modelErrorVisible = false;
        boolean modelEnabled = false;
        boolean modelPressed = false;
        int modelIconPadding = 0;
        Drawable modelIcon = null;
        SGCellFormModel model = this.model;
        boolean androidViewViewOnClickListenerModelIconClickListenerNull = false;
        boolean androidViewViewOnClickListenerModelEndClickListenerNull = false;

        // 0x7ffffff covers bits 0 to 26, every bit that can be set from outside this method. If
        // none is set, no observable is read.
        if ((dirtyFlags & 0x7ffffffL) != 0) {

            // Mask 0x6020201 is bits 0, 9 and 17 plus the model and full bits. primaryStyle is
            // re-read when it changes or when either click listener changes, because both focus
            // results depend on it.
            if ((dirtyFlags & 0x6020201L) != 0) {
                // read model.primaryStyle
                ObservableBoolean modelPrimaryStyleObservable = (model != null) ? model.primaryStyle : null;
                // Moves the slot-0 registration onto the observable just read, so its later
                // changes reach case 0 of onFieldChange.
                this.updateRegistration(0, modelPrimaryStyleObservable);
                if (modelPrimaryStyleObservable != null) {
                    modelPrimaryStyle = modelPrimaryStyleObservable.get();
                }
                // Records the branch as a derived bit: 0x10000000 when true (read the end click
                // listener), 0x8000000 when false. For example, primaryStyle true with only bit
                // 0x20000 dirty sets 0x10000000 but fails the next mask, so only the end click
                // listener is read.
                if ((dirtyFlags & 0x6020001L) != 0) {
                    if (modelPrimaryStyle) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                // Same split for the icon click listener: 0x40000000 means read it, and 0x20000000
                // records the false branch.
                if ((dirtyFlags & 0x6000201L) != 0) {
                    if (modelPrimaryStyle) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
            }

            if ((dirtyFlags & 0x6000002L) != 0) {
                // read model.value
                ObservableField<String> modelValue = (model != null) ? model.value : null;
                this.updateRegistration(1, modelValue);
                if (modelValue != null) {
                    javaLangStringModelValue = modelValue.get();
                }
            }

            if ((dirtyFlags & 0x6000004L) != 0) {
                // read model.errorVisible
                ObservableBoolean modelErrorVisibleObservable = (model != null) ? model.errorVisible : null;
                this.updateRegistration(2, modelErrorVisibleObservable);
                if (modelErrorVisibleObservable != null) {
                    modelErrorVisible = modelErrorVisibleObservable.get();
                }
            }

            if ((dirtyFlags & 0x6000008L) != 0) {
                // read model.iconPadding
                ObservableInt modelIconPaddingObservable = (model != null) ? model.iconPadding : null;
                this.updateRegistration(3, modelIconPaddingObservable);
                if (modelIconPaddingObservable != null) {
                    modelIconPadding = modelIconPaddingObservable.get();
                }
            }

            if ((dirtyFlags & 0x6000010L) != 0) {
                // read model.expanded
                ObservableBoolean modelExpandedObservable = (model != null) ? model.expanded : null;
                this.updateRegistration(4, modelExpandedObservable);
                if (modelExpandedObservable != null) {
                    modelExpanded = modelExpandedObservable.get();
                }
            }

            if ((dirtyFlags & 0x6000020L) != 0) {
                // read model.text
                ObservableField<String> modelText = (model != null) ? model.text : null;
                this.updateRegistration(5, modelText);
                if (modelText != null) {
                    javaLangStringModelText = modelText.get();
                }
            }

            if ((dirtyFlags & 0x6000040L) != 0) {
                // read model.passwordToggleEnabled
                ObservableBoolean modelPasswordToggleEnabledObservable = (model != null) ? model.passwordToggleEnabled : null;
                this.updateRegistration(6, modelPasswordToggleEnabledObservable);
                if (modelPasswordToggleEnabledObservable != null) {
                    modelPasswordToggleEnabled = modelPasswordToggleEnabledObservable.get();
                }
            }

            if ((dirtyFlags & 0x6000080L) != 0) {
                // read model.styledText
                ObservableField<SpannableString> modelStyledTextObservable = (model != null) ? model.styledText : null;
                this.updateRegistration(7, modelStyledTextObservable);
                if (modelStyledTextObservable != null) {
                    modelStyledText = modelStyledTextObservable.get();
                }
            }

            if ((dirtyFlags & 0x6000100L) != 0) {
                // read model.textCopy
                ObservableField<String> modelTextCopyObservable = (model != null) ? model.textCopy : null;
                this.updateRegistration(8, modelTextCopyObservable);
                if (modelTextCopyObservable != null) {
                    modelTextCopy = modelTextCopyObservable.get();
                }
            }

            if ((dirtyFlags & 0x6000400L) != 0) {
                // read model.contentDescription
                ObservableField<String> modelContentDescription = (model != null) ? model.contentDescription : null;
                this.updateRegistration(10, modelContentDescription);
                if (modelContentDescription != null) {
                    javaLangStringModelContentDescription = modelContentDescription.get();
                }
            }

            if ((dirtyFlags & 0x6000800L) != 0) {
                // read model.imeOptions
                ObservableInt modelImeOptionsObservable = (model != null) ? model.imeOptions : null;
                this.updateRegistration(11, modelImeOptionsObservable);
                if (modelImeOptionsObservable != null) {
                    modelImeOptions = modelImeOptionsObservable.get();
                }
            }

            if ((dirtyFlags & 0x6001000L) != 0) {
                // read model.description
                ObservableField<String> modelDescription = (model != null) ? model.description : null;
                this.updateRegistration(12, modelDescription);
                if (modelDescription != null) {
                    javaLangStringModelDescription = modelDescription.get();
                }
            }

            // The stored value is cast to InputFilter[], so a value of any other type throws
            // ClassCastException here.
            if ((dirtyFlags & 0x6002000L) != 0) {
                // read model.filters
                ObservableField modelFiltersObservable = (model != null) ? model.filters : null;
                this.updateRegistration(13, modelFiltersObservable);
                if (modelFiltersObservable != null) {
                    modelFilters = (InputFilter[]) modelFiltersObservable.get();
                }
            }

            if ((dirtyFlags & 0x6004000L) != 0) {
                // read model.icon
                ObservableField<Drawable> modelIconObservable = (model != null) ? model.icon : null;
                this.updateRegistration(14, modelIconObservable);
                if (modelIconObservable != null) {
                    modelIcon = modelIconObservable.get();
                }
            }

            if ((dirtyFlags & 0x6008000L) != 0) {
                // read model.enabled
                ObservableBoolean modelEnabledObservable = (model != null) ? model.enabled : null;
                this.updateRegistration(15, modelEnabledObservable);
                if (modelEnabledObservable != null) {
                    modelEnabled = modelEnabledObservable.get();
                }
            }

            if ((dirtyFlags & 0x6010000L) != 0) {
                // read model.bottomSpacing
                ObservableInt modelBottomSpacingObservable = (model != null) ? model.bottomSpacing : null;
                this.updateRegistration(16, modelBottomSpacingObservable);
                if (modelBottomSpacingObservable != null) {
                    modelBottomSpacing = modelBottomSpacingObservable.get();
                }
            }

            if ((dirtyFlags & 0x6040000L) != 0) {
                // read model.textColor
                ObservableInt modelTextColorObservable = (model != null) ? model.textColor : null;
                this.updateRegistration(18, modelTextColorObservable);
                if (modelTextColorObservable != null) {
                    modelTextColor = modelTextColorObservable.get();
                }
            }

            if ((dirtyFlags & 0x6080000L) != 0) {
                // read model.textSize
                ObservableInt modelTextSizeObservable = (model != null) ? model.textSize : null;
                this.updateRegistration(19, modelTextSizeObservable);
                if (modelTextSizeObservable != null) {
                    modelTextSize = modelTextSizeObservable.get();
                }
            }

            if ((dirtyFlags & 0x6100000L) != 0) {
                // read model.hasText
                ObservableBoolean modelHasTextObservable = (model != null) ? model.hasText : null;
                this.updateRegistration(20, modelHasTextObservable);
                if (modelHasTextObservable != null) {
                    modelHasText = modelHasTextObservable.get();
                }
            }

            if ((dirtyFlags & 0x6200000L) != 0) {
                // read model.maxLines
                ObservableInt modelMaxLinesObservable = (model != null) ? model.maxLines : null;
                this.updateRegistration(21, modelMaxLinesObservable);
                if (modelMaxLinesObservable != null) {
                    modelMaxLines = modelMaxLinesObservable.get();
                }
            }

            if ((dirtyFlags & 0x6400000L) != 0) {
                // read model.pressed
                ObservableBoolean modelPressedObservable = (model != null) ? model.pressed : null;
                this.updateRegistration(22, modelPressedObservable);
                if (modelPressedObservable != null) {
                    modelPressed = modelPressedObservable.get();
                }
            }

            if ((dirtyFlags & 0x6800000L) != 0) {
                // read model.startIconRes
                ObservableInt modelStartIconResObservable = (model != null) ? model.startIconRes : null;
                this.updateRegistration(23, modelStartIconResObservable);
                if (modelStartIconResObservable != null) {
                    modelStartIconRes = modelStartIconResObservable.get();
                }
            }

            // Mask 0x7000000 is bit 24 plus the model and full bits.
            if ((dirtyFlags & 0x7000000L) != 0) {
                // read model.topSpacing
                ObservableInt modelTopSpacingObservable = (model != null) ? model.topSpacing : null;
                this.updateRegistration(24, modelTopSpacingObservable);
                if (modelTopSpacingObservable != null) {
                    modelTopSpacing = modelTopSpacingObservable.get();
                }
            }
        }

        // Reached only when primaryStyle was true this pass. A false primaryStyle makes both focus
        // results false whatever the listeners hold, so the listeners are neither read nor
        // re-registered then.
        if ((dirtyFlags & 0x40000000L) != 0) {
            // read model.iconClickListener
            ObservableField<View.OnClickListener> modelIconClickListener = (model != null) ? model.iconClickListener : null;
            updateRegistration(9, modelIconClickListener);
            // Counts as null if the model, the field or its content is null.
            androidViewViewOnClickListenerModelIconClickListenerNull = ((modelIconClickListener != null) ? modelIconClickListener.get() : null) == null;
        }
        if ((dirtyFlags & 0x10000000L) != 0) {
            // read model.endClickListener
            ObservableField<View.OnClickListener> modelEndClickListener = (model != null) ? model.endClickListener : null;
            updateRegistration(17, modelEndClickListener);
            androidViewViewOnClickListenerModelEndClickListenerNull = ((modelEndClickListener != null) ? modelEndClickListener.get() : null) == null;
        }

        // the icon takes focus only in primary style without an end click listener
        long iconFocusFlags = dirtyFlags & 0x6020001L;
        boolean iconFocusable = false;
        if (iconFocusFlags != 0) {
            // For example, primaryStyle true with endClickListener null gives true; assigning a
            // listener marks bit 0x20000, and the next pass gives false.
            iconFocusable = (modelPrimaryStyle) ? (androidViewViewOnClickListenerModelEndClickListenerNull) : (false);
        }
        // the input takes focus only in primary style without an icon click listener
        long inputFocusFlags = dirtyFlags & 0x6000201L;
        boolean inputFocusable = false;
        // Whenever this condition holds, the primaryStyle block has already set 0x40000000 and
        // read the icon click listener, so the null flag tested here is current and not its false
        // default.
        if (inputFocusFlags != 0 && modelPrimaryStyle) {
            inputFocusable = androidViewViewOnClickListenerModelIconClickListenerNull;
        }

        if (iconFocusFlags != 0) {
                // Both calls take the same value, so the icon's focus with a keyboard and in touch
                // mode never differ.
                this.icon.setFocusable(iconFocusable);
                this.icon.setFocusableInTouchMode(iconFocusable);
        }
        if ((dirtyFlags & 0x6000008L) != 0) {
                // The iconPadding value is passed to setImageResource as a drawable resource id.
                this.icon.setImageResource(modelIconPadding);
        }
        // The description is applied only when the runtime SDK level is at least 4.
        if ((dirtyFlags & 0x6001000L) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
                this.icon.setContentDescription(javaLangStringModelDescription);
        }
        if ((dirtyFlags & 0x6000010L) != 0) {
                ViewBindingAdapters.bindVisibility(this.icon, modelExpanded);
        }
        // enabled drives two views at once: whether the container accepts clicks, and whether
        // rootLayout is visible.
        if ((dirtyFlags & 0x6008000L) != 0) {
                this.container.setClickable(modelEnabled);
                ViewBindingAdapters.bindVisibility(this.rootLayout, modelEnabled);
        }
        if ((dirtyFlags & 0x6010000L) != 0) {
                // The bottomSpacing value goes to bindPaddingTop, value first and view second.
                ViewBindingAdapters.bindPaddingTop(modelBottomSpacing, this.container);
        }
        if ((dirtyFlags & 0x7000000L) != 0) {
            // The value is a dimension resource id. 0 gives 0 pixels without a lookup, because id
            // 0 is not a resource and getDimensionPixelSize would throw
            // Resources.NotFoundException for it.
            int modelTopSpacingDimension = modelTopSpacing == 0 ? 0 : this.container.getResources().getDimensionPixelSize(modelTopSpacing);
            // Only the end padding is replaced. Start, top and bottom are read back from the view,
            // so the top padding set just above survives.
            this.container.setPaddingRelative(this.container.getPaddingStart(), this.container.getPaddingTop(), modelTopSpacingDimension, this.container.getPaddingBottom());
        }
        if ((dirtyFlags & 0x6400000L) != 0) {
                ViewBindingAdapters.bindVisibility(this.actionIcon, modelPressed);
        }
        if ((dirtyFlags & 0x6000400L) != 0) {
                // titleText shows the contentDescription text, and errorInputListener carries
                // edits back into the same field.
                TextViewBindingAdapter.setText(this.titleText, javaLangStringModelContentDescription);
        }
        if ((dirtyFlags & 0x6000004L) != 0) {
                ViewBindingAdapters.bindVisibility(this.titleText, modelErrorVisible);
        }
        // Only full invalidation attaches the watchers, so they are added once per invalidateAll.
        // setModel does not re-attach them, because both listeners read this.model when they fire.
        if ((dirtyFlags & 0x4000000L) != 0) {
                // The before, on and after callbacks are null, so each text change only triggers
                // the inverse listener.
                TextViewBindingAdapter.setTextWatcher(this.titleText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, errorInputListener);
                TextViewBindingAdapter.setTextWatcher(this.inputField, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, valueInputListener);
        }
        if ((dirtyFlags & 0x6000040L) != 0) {
                ViewBindingAdapters.bindVisibility(this.checkIcon, modelPasswordToggleEnabled);
        }
        if ((dirtyFlags & 0x6004000L) != 0) {
                TextViewBindingAdapter.setDrawableStart(this.inputField, modelIcon);
        }
        // Mask 0x6000001 leaves out both click-listener bits, so a listener change alters focus
        // but never the enabled state.
        if ((dirtyFlags & 0x6000001L) != 0) {
                this.inputField.setEnabled(modelPrimaryStyle);
        }
        // Same test as the icon's: primary style with an icon click listener that is null.
        if (inputFocusFlags != 0) {
                this.inputField.setFocusable(inputFocusable);
                this.inputField.setFocusableInTouchMode(inputFocusable);
        }
        if ((dirtyFlags & 0x6800000L) != 0) {
                // The startIconRes value is passed to setGravity as gravity flags.
                this.inputField.setGravity(modelStartIconRes);
        }
        if ((dirtyFlags & 0x6000080L) != 0) {
                this.inputField.setHint(modelStyledText);
        }
        // The IME options are applied only when the runtime SDK level is at least 3.
        if ((dirtyFlags & 0x6000800L) != 0 && ViewDataBinding.getBuildSdkInt() >= 3) {
                this.inputField.setImeOptions(modelImeOptions);
        }
        if ((dirtyFlags & 0x6200000L) != 0) {
                this.inputField.setMaxLines(modelMaxLines);
        }
        if ((dirtyFlags & 0x6000002L) != 0) {
                // Writes model.value into the field; typed text takes the opposite route through
                // valueInputListener.
                TextViewBindingAdapter.setText(this.inputField, javaLangStringModelValue);
        }
        if ((dirtyFlags & 0x6002000L) != 0) {
                // modelFilters is null when the model or its filters field is null.
                ViewBindingAdapters.bindFilters(this.inputField, modelFilters);
        }
        if ((dirtyFlags & 0x6080000L) != 0) {
                ViewBindingAdapters.bindOptionalTextSize(this.inputField, modelTextSize);
        }
        if ((dirtyFlags & 0x6040000L) != 0) {
                ViewBindingAdapters.bindTextColourResource(this.inputField, modelTextColor);
        }
        if ((dirtyFlags & 0x6000100L) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
                // The textCopy value becomes hintText's content description, under the same
                // SDK-level-4 guard as the icon.
                this.hintText.setContentDescription(modelTextCopy);
        }
        if ((dirtyFlags & 0x6000020L) != 0) {
                // hintText shows model.text, which has no inverse listener, so edits to hintText
                // are not copied back.
                TextViewBindingAdapter.setText(this.hintText, javaLangStringModelText);
        }
        if ((dirtyFlags & 0x6100000L) != 0) {
                // containerLayout is visible according to hasText.
                ViewBindingAdapters.bindVisibility(this.containerLayout, modelHasText);
        }
    }

    static {
        // Fills slots 9, 10 and 11 of the bindings array. The constructor casts slot 9 to
        // ImageView and slot 11 to SGTextErrorDn, so these views must have those types in the
        // layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.errorDot, 9);
        sViewsWithIds.put(R.id.ActionIconTouchTargetContainer, 10);
        sViewsWithIds.put(R.id.ErrorText, 11);
    }
}
