/*
 * Binds a section header cell's root background and three text views to the observables of an
 * SGCellSectionHeaderModel, and passes clicks on the value text view to the model's listener.
 * setModel, invalidateAll and onFieldChange set bits in mDirtyFlags and request a rebind;
 * executeBindings takes the bits under the lock, reads only the properties whose bits are set,
 * re-registers listeners on them and then updates the views. Bits 0x1 to 0x8000 each stand for one
 * model observable, 0x10000 for a new model and 0x20000 for a full invalidation. Every property
 * mask includes 0x30000, but the click listener is attached only when 0x20000 is set. Model
 * property names do not match view names: value drives detailText and subtitle drives valueText.
 */
package app.databinding5;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import app.callback.BindingClickListener;
import nz.co.belretro.droidbanking.styleguide.cells.sectionheader.SGCellSectionHeaderModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class SgCellSectionHeaderDnBindingImpl extends SectionHeaderCellBinding implements BindingClickListener.Listener {

    // views
    @NonNull
    public final LinearLayout rootLayout;
    // listeners
    @Nullable
    public final BindingClickListener clickListener;

    /**
     * mapBindings collects 4 views from the root by index; no extra id map is passed, so only
     * tagged views are found.
     */
    public SgCellSectionHeaderDnBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    /**
     * Index 0 is the root LinearLayout, 1 titleText, 2 detailText and 3 valueText; their tags are
     * cleared once the views are held.
     */
    private SgCellSectionHeaderDnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (SGTextView) bindings[1], (SGTextView) bindings[2], (SGTextView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.detailText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new BindingClickListener(this,
                1);
        // clickListener is created before this call, so the invalidation pass, which is the one
        // that sets bit 0x20000, has a listener to attach to valueText.
        invalidateAll();
    }

    // onClick
    @Override
    public final void onClick(int index) {
        // localize variables for thread safety
        // model
        SGCellSectionHeaderModel model = this.model;

        // The model and its listener are read at click time, so a listener attached once keeps
        // following later setModel calls. A null model or null listener makes the click do
        // nothing, and the index argument is not used.
        if (model != null) {
            SGCellSectionHeaderModel.ClickListener onClick = model.listener;
            if (onClick != null) {
                onClick.onClick();
            }
        }
    }

    /**
     * The model is stored before bit 0x10000 is set and the rebind requested, because
     * executeBindings reads this.model; a null model makes the next pass unregister every listener
     * and bind zeros, false and null text.
     */
    @Override
    public final void setModel(@Nullable SGCellSectionHeaderModel model2) {
        model = model2 ;

        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        // Property id 4 is the same id setVariable accepts for the model.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Copying and clearing the flags in one locked step keeps changes that arrive during binding
     * for the next pass.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model
        SGCellSectionHeaderModel model = this.model;
        // model.titleAllowWrapping
        boolean modelTitleAllowWrapping = false;
        // model.iconResource
        int modelIconResource = 0;
        // model.subtitleSize
        int modelSubtitleSize = 0;
        // model.subtitleColour
        int modelSubtitleColour = 0;
        // model.valueVisible
        boolean modelValueVisible = false;
        // model.subtitleVisible
        boolean modelSubtitleVisible = false;
        // model.value
        String modelValue = null;
        // model.backgroundResource
        int modelBackgroundResource = 0;
        // model.titleTextStyle
        int modelTitleSize = 0;
        // model.subtitle
        String modelSubtitle = null;
        // model.gravity
        int modelGravity = 0;
        // model.valueTextStyle
        int modelValueSize = 0;
        // model.title
        String modelTitle = null;
        // model.titleColour
        int modelTitleColour = 0;
        // model.titleIcon
        int modelTitleIcon = 0;
        // model.valueColour
        int modelValueColour = 0;

        // 0x3ffff is the union of all bits from 0x1 to 0x20000; with none set, nothing is read.
        if ((dirtyFlags & 0x3ffffL) != 0) {
            if ((dirtyFlags & 0x30001L) != 0) {
                ObservableBoolean titleAllowWrapping = null;
                if (model != null) {
                    // read model.titleAllowWrapping
                    titleAllowWrapping = model.titleAllowWrapping;
                }
                // The slot passed to updateRegistration must match the onFieldChange case that
                // sets this property's bit, here slot 0 and bit 0x1.
                updateRegistration(0, titleAllowWrapping);
                if (titleAllowWrapping != null) {
                    modelTitleAllowWrapping = titleAllowWrapping.get();
                }
            }
            if ((dirtyFlags & 0x30002L) != 0) {
                ObservableInt iconResource = null;
                if (model != null) {
                    // read model.iconResource
                    iconResource = model.iconResource;
                }
                updateRegistration(1, iconResource);
                if (iconResource != null) {
                    modelIconResource = iconResource.get();
                }
            }
            if ((dirtyFlags & 0x30004L) != 0) {
                ObservableInt subtitleSize = null;
                if (model != null) {
                    // read model.subtitleSize
                    subtitleSize = model.subtitleSize;
                }
                updateRegistration(2, subtitleSize);
                if (subtitleSize != null) {
                    modelSubtitleSize = subtitleSize.get();
                }
            }
            if ((dirtyFlags & 0x30008L) != 0) {
                ObservableInt subtitleColour = null;
                if (model != null) {
                    // read model.subtitleColour
                    subtitleColour = model.subtitleColour;
                }
                updateRegistration(3, subtitleColour);
                if (subtitleColour != null) {
                    modelSubtitleColour = subtitleColour.get();
                }
            }
            if ((dirtyFlags & 0x30010L) != 0) {
                ObservableBoolean valueVisible = null;
                if (model != null) {
                    // read model.valueVisible
                    valueVisible = model.valueVisible;
                }
                updateRegistration(4, valueVisible);
                if (valueVisible != null) {
                    modelValueVisible = valueVisible.get();
                }
            }
            if ((dirtyFlags & 0x30020L) != 0) {
                ObservableBoolean subtitleVisible = null;
                if (model != null) {
                    // read model.subtitleVisible
                    subtitleVisible = model.subtitleVisible;
                }
                updateRegistration(5, subtitleVisible);
                if (subtitleVisible != null) {
                    modelSubtitleVisible = subtitleVisible.get();
                }
            }
            if ((dirtyFlags & 0x30040L) != 0) {
                ObservableField<String> value = null;
                if (model != null) {
                    // read model.value
                    value = model.value;
                }
                updateRegistration(6, value);
                if (value != null) {
                    modelValue = value.get();
                }
            }
            if ((dirtyFlags & 0x30080L) != 0) {
                ObservableInt backgroundResource = null;
                if (model != null) {
                    // read model.backgroundResource
                    backgroundResource = model.backgroundResource;
                }
                updateRegistration(7, backgroundResource);
                if (backgroundResource != null) {
                    modelBackgroundResource = backgroundResource.get();
                }
            }
            // model.titleTextStyle goes into modelTitleSize and is later applied as the title's
            // text style, not a size.
            if ((dirtyFlags & 0x30100L) != 0) {
                ObservableInt titleSize = null;
                if (model != null) {
                    // read model.titleTextStyle
                    titleSize = model.titleTextStyle;
                }
                updateRegistration(8, titleSize);
                if (titleSize != null) {
                    modelTitleSize = titleSize.get();
                }
            }
            if ((dirtyFlags & 0x30200L) != 0) {
                ObservableField<String> subtitle = null;
                if (model != null) {
                    // read model.subtitle
                    subtitle = model.subtitle;
                }
                updateRegistration(9, subtitle);
                if (subtitle != null) {
                    modelSubtitle = subtitle.get();
                }
            }
            if ((dirtyFlags & 0x30400L) != 0) {
                ObservableInt gravity = null;
                if (model != null) {
                    // read model.gravity
                    gravity = model.gravity;
                }
                updateRegistration(10, gravity);
                if (gravity != null) {
                    modelGravity = gravity.get();
                }
            }
            if ((dirtyFlags & 0x30800L) != 0) {
                ObservableInt valueSize = null;
                if (model != null) {
                    // read model.valueTextStyle
                    valueSize = model.valueTextStyle;
                }
                updateRegistration(11, valueSize);
                if (valueSize != null) {
                    modelValueSize = valueSize.get();
                }
            }
            if ((dirtyFlags & 0x31000L) != 0) {
                ObservableField<String> title = null;
                if (model != null) {
                    // read model.title
                    title = model.title;
                }
                updateRegistration(12, title);
                if (title != null) {
                    modelTitle = title.get();
                }
            }
            // The title colour comes from model.titleColor and is applied as a colour resource id.
            if ((dirtyFlags & 0x32000L) != 0) {
                ObservableInt titleColour = null;
                if (model != null) {
                    // read model.titleColor
                    titleColour = model.titleColor;
                }
                updateRegistration(13, titleColour);
                if (titleColour != null) {
                    modelTitleColour = titleColour.get();
                }
            }
            if ((dirtyFlags & 0x34000L) != 0) {
                ObservableInt titleIcon = null;
                if (model != null) {
                    // read model.titleIcon
                    titleIcon = model.titleIcon;
                }
                updateRegistration(14, titleIcon);
                if (titleIcon != null) {
                    modelTitleIcon = titleIcon.get();
                }
            }
            if ((dirtyFlags & 0x38000L) != 0) {
                ObservableInt valueColour = null;
                if (model != null) {
                    // read model.valueColour
                    valueColour = model.valueColour;
                }
                updateRegistration(15, valueColour);
                if (valueColour != null) {
                    modelValueColour = valueColour.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30080L) != 0) {
            // With a null model or observable this passes 0, which Android treats as removing the
            // background.
            this.rootLayout.setBackgroundResource(modelBackgroundResource);
        }
        if ((dirtyFlags & 0x34000L) != 0) {
            // titleIcon sets the title's left drawable, while iconResource further down sets the
            // value text's right drawable.
            ViewBindingAdapters.bindDrawableLeft(this.titleText, modelTitleIcon);
        }
        if ((dirtyFlags & 0x31000L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, modelTitle);
        }
        if ((dirtyFlags & 0x30100L) != 0) {
            this.titleText.setTextStyle(modelTitleSize);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            this.titleText.setAllowWrapping(modelTitleAllowWrapping);
        }
        if ((dirtyFlags & 0x32000L) != 0) {
            this.titleText.setTextColourResource(modelTitleColour);
        }
        // Gravity, text, style, visibility and colour for detailText come from the model's
        // value-related properties and gravity.
        if ((dirtyFlags & 0x30400L) != 0) {
            this.detailText.setGravity(modelGravity);
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            TextViewBindingAdapter.setText(this.detailText, modelValue);
        }
        if ((dirtyFlags & 0x30800L) != 0) {
            this.detailText.setTextStyle(modelValueSize);
        }
        if ((dirtyFlags & 0x30010L) != 0) {
            ViewBindingAdapters.bindVisibility(this.detailText, modelValueVisible);
        }
        if ((dirtyFlags & 0x38000L) != 0) {
            this.detailText.setTextColourResource(modelValueColour);
        }
        if ((dirtyFlags & 0x30200L) != 0) {
            // valueText shows model.subtitle and takes its style, visibility and colour from the
            // subtitle properties.
            TextViewBindingAdapter.setText(this.valueText, modelSubtitle);
        }
        if ((dirtyFlags & 0x30004L) != 0) {
            this.valueText.setTextStyle(modelSubtitleSize);
        }
        if ((dirtyFlags & 0x30020L) != 0) {
            ViewBindingAdapters.bindVisibility(this.valueText, modelSubtitleVisible);
        }
        if ((dirtyFlags & 0x30002L) != 0) {
            ViewBindingAdapters.bindDrawableRight(this.valueText, modelIconResource);
        }
        // Bit 0x20000 comes from invalidateAll and from the initial all-ones value, not from
        // setModel, so the listener is set on the invalidation pass and stays attached afterwards.
        if ((dirtyFlags & 0x20000L) != 0) {
            this.valueText.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x30008L) != 0) {
            this.valueText.setTextColourResource(modelSubtitleColour);
        }
    }

    /**
     * Any set bit, including the initial all-ones value, means a pass is still pending.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Assigning 0x20000 is enough for a full rebind, because every property mask includes it and
     * it also reattaches the click listener.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    // marks the dirty bit of the observable at localFieldId when it reports a change
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id n maps to bit 1 << n for cases 0 to 15. Example: id 12 (title) sets
        // 0x1000, so the next pass matches mask 0x31000 and only updates titleText's text.
        switch (localFieldId) {
            case 0: {
                ObservableBoolean observable = (ObservableBoolean) object;
                return markDirty(fieldId, 0x1L);
            }
            case 1: {
                ObservableInt observable = (ObservableInt) object;
                return markDirty(fieldId, 0x2L);
            }
            case 2: {
                ObservableInt observable = (ObservableInt) object;
                return markDirty(fieldId, 0x4L);
            }
            case 3: {
                ObservableInt observable = (ObservableInt) object;
                return markDirty(fieldId, 0x8L);
            }
            case 4: {
                ObservableBoolean observable = (ObservableBoolean) object;
                return markDirty(fieldId, 0x10L);
            }
            case 5: {
                ObservableBoolean observable = (ObservableBoolean) object;
                return markDirty(fieldId, 0x20L);
            }
            case 6: {
                ObservableField<?> observable = (ObservableField<?>) object;
                return markDirty(fieldId, 0x40L);
            }
            case 7: {
                ObservableInt observable = (ObservableInt) object;
                return markDirty(fieldId, 0x80L);
            }
            case 8: {
                ObservableInt observable = (ObservableInt) object;
                return markDirty(fieldId, 0x100L);
            }
            case 9: {
                ObservableField<?> observable = (ObservableField<?>) object;
                return markDirty(fieldId, 0x200L);
            }
            case 10: {
                ObservableInt observable = (ObservableInt) object;
                return markDirty(fieldId, 0x400L);
            }
            case 11: {
                ObservableInt observable = (ObservableInt) object;
                return markDirty(fieldId, 0x800L);
            }
            case 12: {
                ObservableField<?> observable = (ObservableField<?>) object;
                return markDirty(fieldId, 0x1000L);
            }
            case 13: {
                ObservableInt observable = (ObservableInt) object;
                return markDirty(fieldId, 0x2000L);
            }
            case 14: {
                ObservableInt observable = (ObservableInt) object;
                return markDirty(fieldId, 0x4000L);
            }
            case 15: {
                ObservableInt observable = (ObservableInt) object;
                return markDirty(fieldId, 0x8000L);
            }
            default:
                // Unknown slots are reported as unhandled and set no bit.
                return false;
        }
    }

    // only a change of the whole observable (fieldId 0) dirties its flag
    private boolean markDirty(int fieldId, long flag) {
        // Only a change with fieldId 0 sets the flag and returns true; any other fieldId is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    /**
     * Only variable id 4 is accepted, and the object is cast to SGCellSectionHeaderModel, so a
     * wrong type throws ClassCastException. Other ids return false without touching the model.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        if (4 == variableId) {
            setModel((SGCellSectionHeaderModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
