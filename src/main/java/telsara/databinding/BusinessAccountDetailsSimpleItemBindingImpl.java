/*
 * Keeps six views in step with a model that exposes thirteen observables. setModel and the
 * field-change callbacks only set bits in the shared mDirtyFlags mask and request a rebind.
 * executeBindings later takes and clears that mask in one locked step, re-reads what changed and
 * pushes it into the views. Bits 0 to 12 stand for observables registered in the matching local
 * slots, bit 13 for a new model and bit 14 for a full invalidation. Both high bits sit in every
 * per-field mask, so either one refreshes every view. Construction maps the views and calls
 * invalidateAll, so the first pass binds everything.
 */
package telsara.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.telsaRa.R;
import nz.co.belretro.droidbanking.telsara.accountdetails.ui.BusinessAccountDetailsSimpleItemModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import nz.co.belretro.droidbanking.ui.BNZImageView;

public final class BusinessAccountDetailsSimpleItemBindingImpl extends BusinessAccountDetailsSimpleItemBinding {

    /**
     * Lists view IDs without binding expressions, with their slot in the mapped array:
     * rightContainer goes to slot 6 and leftContainer to slot 7. The constructor never reads those
     * slots, so these views are located but not kept in fields.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rightContainer, 6);
        sViewsWithIds.put(R.id.leftContainer, 7);
    }

    /**
     * Pending-change mask: bit n for n from 0 to 12 means the observable in local slot n changed,
     * 0x2000 means a new model and 0x4000 a full invalidation. Every access is inside synchronized
     * (this), so a bit set between executeBindings' read and reset is not lost.
     */
    public long mDirtyFlags;

    public BusinessAccountDetailsSimpleItemBindingImpl(Object bindingComponent, View root, RelativeLayout rootLayout,
                                                       BNZImageView leadingIcon, SGTextView primaryText, BNZImageView trailingIcon,
                                                       SGTextView secondaryText, SGTextView tertiaryText) {
        super(bindingComponent, root, rootLayout, leadingIcon, primaryText, trailingIcon, secondaryText, tertiaryText);
    }
    public BusinessAccountDetailsSimpleItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks root and fills an 8-slot array: slots 0 to 5 come from the views'
        // binding tags and 6 to 7 from sViewsWithIds. The private constructor then unpacks that
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    // The views of business_account_details_simple_item, by slot; those with binding tags have them cleared.
    private BusinessAccountDetailsSimpleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to fields as follows: 0 rootLayout, 4 leadingIcon, 3 primaryText, 2
        // trailingIcon, 1 secondaryText and 5 tertiaryText. The casts throw ClassCastException if
        // a view's type in the layout no longer matches.
        this(bindingComponent, root, (RelativeLayout) bindings[0], (BNZImageView) bindings[4], (SGTextView) bindings[3], (BNZImageView) bindings[2], (SGTextView) bindings[1], (SGTextView) bindings[5]);
        for (int slot : new int[] {0, 4, 3, 2, 1, 5}) {
            ((View) bindings[slot]).setTag(null);
        }
        // The root is tagged with this binding before invalidateAll sets the 0x4000 bit and
        // schedules the first executeBindings, which fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x4000 is part of every mask tested in
            // executeBindings, so any bits it overwrites would be handled anyway. It is also the
            // only bit that triggers setAllowWrapping.
            mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including 0x4000 right after construction, means executeBindings
            // has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 4 is the variable ID this binding uses for model, the same ID setModel passes to
        // notifyPropertyChanged. Any other ID returns false so the caller knows nothing was set,
        // and a value of the wrong type fails in the cast.
        if (4 == variableId) {
            setModel((BusinessAccountDetailsSimpleItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setModel(@Nullable BusinessAccountDetailsSimpleItemModel Model) {
        this.model = Model;
        synchronized (this) {
            // 0x2000 is in every per-field mask, so the next pass re-reads and re-registers all
            // thirteen observables of the new model. When Model is null, every view instead
            // receives its default.
            mDirtyFlags |= 0x2000L;
        }
        // Reports the change under property ID 4, the same ID setVariable accepts, before
        // scheduling the rebind.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, and slot n
        // maps to dirty bit 1 << n. For example, a change to model.iconRes arrives as slot 9 and
        // sets 0x200. A true return makes the base class request a rebind, and unknown slots
        // return false.
        switch (localFieldId) {
            case 0:
                return onChangeModelValueTextType((androidx.databinding.ObservableField<nz.co.belretro.droidbanking.styleguide.text.SGTextType>) object, fieldId);
            case 1:
                return onChangeModelValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeModelDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeModelShowIcon((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4:
                return onChangeModelNameColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5:
                return onChangeModelIsVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6:
                return onChangeModelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7:
                return onChangeModelValueColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 8:
                return onChangeModelNameTextType((androidx.databinding.ObservableField<nz.co.belretro.droidbanking.styleguide.text.SGTextType>) object, fieldId);
            case 9:
                return onChangeModelIconRes((androidx.databinding.ObservableInt) object, fieldId);
            case 10:
                return onChangeModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11:
                return onChangeModelTrailingIconRes((androidx.databinding.ObservableInt) object, fieldId);
            case 12:
                return onChangeModelShowChevron((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelValueTextType(androidx.databinding.ObservableField<nz.co.belretro.droidbanking.styleguide.text.SGTextType> ModelValueTextType, int fieldId) {
        // Only fieldId 0, the whole-value change an observable reports from set, marks the bit.
        // Any other ID returns false and causes no rebind. The twelve handlers below follow the
        // same pattern, each with its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelValue(androidx.databinding.ObservableField<java.lang.String> ModelValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelDescription(androidx.databinding.ObservableField<java.lang.String> ModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelShowIcon(androidx.databinding.ObservableBoolean ModelShowIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x10 feeds only primaryText's colour resource in executeBindings.
     */
    private boolean onChangeModelNameColor(androidx.databinding.ObservableField<java.lang.Integer> ModelNameColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelIsVisible(androidx.databinding.ObservableBoolean ModelIsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelEnabled(androidx.databinding.ObservableBoolean ModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelValueColor(androidx.databinding.ObservableField<java.lang.Integer> ModelValueColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelNameTextType(androidx.databinding.ObservableField<nz.co.belretro.droidbanking.styleguide.text.SGTextType> ModelNameTextType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelIconRes(androidx.databinding.ObservableInt ModelIconRes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelName(androidx.databinding.ObservableField<java.lang.String> ModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x800 ends up on leadingIcon's image, not trailingIcon's; see the view updates in
     * executeBindings.
     */
    private boolean onChangeModelTrailingIconRes(androidx.databinding.ObservableInt ModelTrailingIconRes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x1000 drives leadingIcon's visibility.
     */
    private boolean onChangeModelShowChevron(androidx.databinding.ObservableBoolean ModelShowChevron, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // The pending bits are taken and cleared in one locked step. A change that lands while the
        // views are being updated therefore sets a fresh bit and schedules another pass instead of
        // being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These initial values are what reach the views when the model or an observable is null:
        // null text and text type, false for visibility and 0 for colours and image resources.
        nz.co.belretro.droidbanking.styleguide.text.SGTextType modelValueTextTypeGet = null;
        boolean modelIsVisibleGet = false;
        int modelNameColorGet = 0;
        java.lang.String modelValueGet = null;
        androidx.databinding.ObservableInt modelIconRes = null;
        int modelTrailingIconResGet = 0;
        androidx.databinding.ObservableField<nz.co.belretro.droidbanking.styleguide.text.SGTextType> modelValueTextType = null;
        androidx.databinding.ObservableBoolean modelShowChevron = null;
        androidx.databinding.ObservableBoolean modelEnabled = null;
        androidx.databinding.ObservableBoolean modelShowIcon = null;
        java.lang.String modelDescriptionGet = null;
        int modelValueColorGet = 0;
        // The model is copied into a local once, so every read in this pass uses the same instance
        // even if setModel replaces the field meanwhile.
        BusinessAccountDetailsSimpleItemModel model = this.model;
        int modelIconResGet = 0;
        nz.co.belretro.droidbanking.styleguide.text.SGTextType modelNameTextTypeGet = null;
        boolean modelEnabledGet = false;
        java.lang.String modelNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelDescription = null;
        boolean modelShowIconGet = false;
        androidx.databinding.ObservableInt modelTrailingIconRes = null;
        androidx.databinding.ObservableField<nz.co.belretro.droidbanking.styleguide.text.SGTextType> modelNameTextType = null;
        androidx.databinding.ObservableField<java.lang.Integer> modelValueColor = null;
        androidx.databinding.ObservableField<java.lang.String> modelValue = null;
        androidx.databinding.ObservableField<java.lang.Integer> modelNameColor = null;
        boolean modelShowChevronGet = false;
        androidx.databinding.ObservableField<java.lang.String> modelName = null;
        androidx.databinding.ObservableBoolean modelIsVisible = null;

        // 0x7fff covers all fifteen bits. When none is set nothing is read, and every view test
        // below fails as well.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // Each block runs for its own bit or for 0x2000 or 0x4000. For example, after setModel
            // the flags are 0x2000, and 0x2000 & 0x6001 is nonzero, so valueTextType is re-read
            // even though it did not itself change.
            if ((dirtyFlags & 0x6001L) != 0) {
                if (model != null) {
                    // read model.valueTextType
                    modelValueTextType = model.valueTextType;
                }
                // Registration runs even when the observable is null. In that case slot 0 stops
                // listening to the previous field; with a value it starts listening, so later sets
                // come back through onFieldChange.
                updateRegistration(0, modelValueTextType);


                // If valueTextType is missing, the null default is what bindTextType receives
                // later.
                if (modelValueTextType != null) {
                    // read model.valueTextType.get()
                    modelValueTextTypeGet = modelValueTextType.get();
                }
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                if (model != null) {
                    // read model.value
                    modelValue = model.value;
                }
                updateRegistration(1, modelValue);


                if (modelValue != null) {
                    // read model.value.get()
                    modelValueGet = modelValue.get();
                }
            }
            if ((dirtyFlags & 0x6004L) != 0) {
                if (model != null) {
                    // read model.description
                    modelDescription = model.description;
                }
                updateRegistration(2, modelDescription);


                if (modelDescription != null) {
                    // read model.description.get()
                    modelDescriptionGet = modelDescription.get();
                }
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                if (model != null) {
                    // read model.showIcon
                    modelShowIcon = model.showIcon;
                }
                updateRegistration(3, modelShowIcon);


                if (modelShowIcon != null) {
                    // read model.showIcon.get()
                    modelShowIconGet = modelShowIcon.get();
                }
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                if (model != null) {
                    // read model.nameColor
                    modelNameColor = model.nameColor;
                }
                updateRegistration(4, modelNameColor);


                // read model.nameColor.get()
                modelNameColorGet = ViewDataBinding.safeUnbox(modelNameColor != null ? modelNameColor.get() : null);
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                if (model != null) {
                    // read model.isVisible
                    modelIsVisible = model.isVisible;
                }
                updateRegistration(5, modelIsVisible);


                if (modelIsVisible != null) {
                    // read model.isVisible.get()
                    modelIsVisibleGet = modelIsVisible.get();
                }
            }
            if ((dirtyFlags & 0x6040L) != 0) {
                if (model != null) {
                    // read model.enabled
                    modelEnabled = model.enabled;
                }
                updateRegistration(6, modelEnabled);


                if (modelEnabled != null) {
                    // read model.enabled.get()
                    modelEnabledGet = modelEnabled.get();
                }
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                if (model != null) {
                    // read model.valueColor
                    modelValueColor = model.valueColor;
                }
                updateRegistration(7, modelValueColor);


                // read model.valueColor.get()
                modelValueColorGet = ViewDataBinding.safeUnbox(modelValueColor != null ? modelValueColor.get() : null);
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                if (model != null) {
                    // read model.nameTextType
                    modelNameTextType = model.nameTextType;
                }
                updateRegistration(8, modelNameTextType);


                if (modelNameTextType != null) {
                    // read model.nameTextType.get()
                    modelNameTextTypeGet = modelNameTextType.get();
                }
            }
            if ((dirtyFlags & 0x6200L) != 0) {
                if (model != null) {
                    // read model.iconRes
                    modelIconRes = model.iconRes;
                }
                updateRegistration(9, modelIconRes);


                if (modelIconRes != null) {
                    // read model.iconRes.get()
                    modelIconResGet = modelIconRes.get();
                }
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                if (model != null) {
                    // read model.name
                    modelName = model.name;
                }
                updateRegistration(10, modelName);


                if (modelName != null) {
                    // read model.name.get()
                    modelNameGet = modelName.get();
                }
            }
            if ((dirtyFlags & 0x6800L) != 0) {
                if (model != null) {
                    // read model.trailingIconRes
                    modelTrailingIconRes = model.trailingIconRes;
                }
                updateRegistration(11, modelTrailingIconRes);


                if (modelTrailingIconRes != null) {
                    // read model.trailingIconRes.get()
                    modelTrailingIconResGet = modelTrailingIconRes.get();
                }
            }
            if ((dirtyFlags & 0x7000L) != 0) {
                if (model != null) {
                    // read model.showChevron
                    modelShowChevron = model.showChevron;
                }
                updateRegistration(12, modelShowChevron);


                if (modelShowChevron != null) {
                    // read model.showChevron.get()
                    modelShowChevronGet = modelShowChevron.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6020L) != 0) {
            // Views are written only after all reads, each guarded by the same mask that read its
            // value. A view is touched only when its input may have changed or the whole binding
            // was invalidated.
            app.binding2.ViewBindingAdapters.bindVisibility(this.rootLayout, modelIsVisibleGet);
        }
        if ((dirtyFlags & 0x7000L) != 0) {
            // leadingIcon takes its visibility from showChevron and, just below, its image from
            // trailingIconRes. trailingIcon takes showIcon and iconRes.
            app.binding2.ViewBindingAdapters.bindVisibility(this.leadingIcon, modelShowChevronGet);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            this.leadingIcon.setImageResource(modelTrailingIconResGet);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, modelNameGet);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            app.text.TextTypeBindingAdapter.bindTextType(this.primaryText, modelNameTextTypeGet);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            // Receives 0 when nameColor is unset or the model is null, through safeUnbox above.
            this.primaryText.setTextColourResource(modelNameColorGet);
        }
        // Tests only the 0x4000 invalidation bit, so wrapping is switched on after invalidateAll
        // but not after a model or field change.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.primaryText.setAllowWrapping(true);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            app.binding2.ViewBindingAdapters.bindVisibility(this.trailingIcon, modelShowIconGet);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            this.trailingIcon.setImageResource(modelIconResGet);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            // secondaryText gets its text, text type and colour from value, valueTextType and
            // valueColor. primaryText gets the same three from name, nameTextType and nameColor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, modelValueGet);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            app.text.TextTypeBindingAdapter.bindTextType(this.secondaryText, modelValueTextTypeGet);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            this.secondaryText.setTextColourResource(modelValueColorGet);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tertiaryText, modelDescriptionGet);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            // tertiaryText, which shows description, is shown or hidden by model.enabled.
            app.binding2.ViewBindingAdapters.bindVisibility(this.tertiaryText, modelEnabledGet);
        }
    }

    /* flag mapping
        flag 0 (0x1L): model.valueTextType
        flag 1 (0x2L): model.value
        flag 2 (0x4L): model.description
        flag 3 (0x8L): model.showIcon
        flag 4 (0x10L): model.nameColor
        flag 5 (0x20L): model.isVisible
        flag 6 (0x40L): model.enabled
        flag 7 (0x80L): model.valueColor
        flag 8 (0x100L): model.nameTextType
        flag 9 (0x200L): model.iconRes
        flag 10 (0x400L): model.name
        flag 11 (0x800L): model.trailingIconRes
        flag 12 (0x1000L): model.showChevron
        flag 13 (0x2000L): model
        flag 14 (0x4000L): null
    flag mapping end*/
}
