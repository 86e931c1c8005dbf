/*
 * Binds an SGCellSimpleModel onto a simple cell made of a root RelativeLayout, an icon image and
 * two text views that the superclass holds. Fifteen observables, eleven on the model and four on
 * its textConfig, each own a registration slot and a dirty bit. setModel, invalidateAll and
 * onFieldChange only set bits and request a rebind; executeBindings turns the set bits into reads
 * and view updates. Each read block and its matching view update test the same mask: the slot's
 * own bit plus the model bit 0x8000 and the full-invalidate bit 0x10000. One changed observable
 * therefore touches one view property. The mapped views are captured and untagged before
 * invalidateAll queues the first bind.
 */
package app.databinding5;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ContentStateModel;
import app.binding2.ViewBindingAdapters;
import app.text.TextTypeBindingAdapter;
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextType;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class SgCellSimpleBinding extends AbstractSimpleCellBinding {

    /**
     * Bits 0x1 to 0x4000 belong to registration slots 0 to 14, 0x8000 marks a new model and
     * 0x10000 a full invalidate; 0x1ffff covers all seventeen. The constructor replaces the -1
     * start value with 0x10000.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public SgCellSimpleBinding(@NonNull final View rootView, @Nullable final DataBindingComponent bindingComponent) {
        // Java allows no statement before a constructor's super call, so the four views are mapped
        // here and passed to the private constructor as an argument.
        this(rootView, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, rootView, 4, null, null));
    }

    // Takes the already mapped views so they can be handed to the superclass constructor
    private SgCellSimpleBinding(@NonNull final View rootView, @Nullable final DataBindingComponent bindingComponent, final Object[] bindings) {
        // By the casts, index 0 is the root layout, 1 the icon, and 2 and 3 the two text views
        // passed to the superclass.
        super(rootView, (ImageView) bindings[1], bindingComponent, (SGTextView) bindings[3], (SGTextView) bindings[2]);
        // views
        this.icon.setTag(null);
        // The root layout is kept here because executeBindings sets its background.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.setRootTag(rootView);
        // Called last so every view field exists before the first bind is queued.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under one lock means a change that arrives during the pass
        // sets new bits for a later pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Defaults used when the model, textConfig or an observable is null; false, 0 and null are
        // then pushed to the views.
        boolean modelEnabled = false;
        int modelBadgeCount = 0;
        int modelIconRes = 0;
        int modelMarginEnd = 0;
        String modelSubtitle = null;
        int modelExtraMargin = 0;
        int modelBackgroundColor = 0;
        String modelTitle = null;
        SGTextType modelTextType = null;
        int modelTitleColor = 0;
        Bitmap textConfigImage = null;
        boolean hasContent = false;
        int textConfigCount = 0;
        int modelExtraPadding = 0;
        final SGCellSimpleModel model = this.model;
        // Example: a titleColor change sets 0x800, and only the 0x18800 mask below contains that
        // bit. So titleColor alone is re-read and only setTextColourResource on titleText runs.
        if ((dirtyFlags & 0x1ffffL) != 0) {
            // Each block first points its slot's listener at the current observable, or drops it
            // when the model is null, then copies the value.
            if ((dirtyFlags & 0x18001L) != 0) {
                // read model.enabled
                ObservableBoolean enabled = (model != null) ? model.enabled : null;
                updateRegistration(0, enabled);
                if (enabled != null) {
                    modelEnabled = enabled.get();
                }
            }
            if ((dirtyFlags & 0x18002L) != 0) {
                // read model.badgeCount
                ObservableInt badgeCount = (model != null) ? model.badgeCount : null;
                updateRegistration(1, badgeCount);
                if (badgeCount != null) {
                    modelBadgeCount = badgeCount.get();
                }
            }
            if ((dirtyFlags & 0x18004L) != 0) {
                // read model.iconRes
                ObservableInt iconRes = (model != null) ? model.iconRes : null;
                updateRegistration(2, iconRes);
                if (iconRes != null) {
                    modelIconRes = iconRes.get();
                }
            }
            // Slot 3 is taken by textConfig.image further down, so marginEnd uses slot 4 and bit
            // 0x10.
            if ((dirtyFlags & 0x18010L) != 0) {
                // read model.marginEnd
                ObservableInt marginEnd = (model != null) ? model.marginEnd : null;
                updateRegistration(4, marginEnd);
                if (marginEnd != null) {
                    modelMarginEnd = marginEnd.get();
                }
            }
            if ((dirtyFlags & 0x18020L) != 0) {
                // read model.subtitle
                ObservableField<String> subtitle = (model != null) ? model.subtitle : null;
                updateRegistration(5, subtitle);
                if (subtitle != null) {
                    modelSubtitle = subtitle.get();
                }
            }
            if ((dirtyFlags & 0x18080L) != 0) {
                // read model.extraMargin
                ObservableInt extraMargin = (model != null) ? model.extraMargin : null;
                updateRegistration(7, extraMargin);
                if (extraMargin != null) {
                    modelExtraMargin = extraMargin.get();
                }
            }
            if ((dirtyFlags & 0x18100L) != 0) {
                // read model.backgroundColor
                ObservableInt backgroundColor = (model != null) ? model.backgroundColor : null;
                updateRegistration(8, backgroundColor);
                if (backgroundColor != null) {
                    modelBackgroundColor = backgroundColor.get();
                }
            }
            if ((dirtyFlags & 0x18200L) != 0) {
                // read model.title
                ObservableField<String> title = (model != null) ? model.title : null;
                updateRegistration(9, title);
                if (title != null) {
                    modelTitle = title.get();
                }
            }
            if ((dirtyFlags & 0x18400L) != 0) {
                // read model.textType
                ObservableField<SGTextType> textType = (model != null) ? model.textType : null;
                updateRegistration(10, textType);
                if (textType != null) {
                    modelTextType = textType.get();
                }
            }
            if ((dirtyFlags & 0x18800L) != 0) {
                // read model.titleColor
                ObservableInt titleColor = (model != null) ? model.titleColor : null;
                updateRegistration(11, titleColor);
                if (titleColor != null) {
                    modelTitleColor = titleColor.get();
                }
            }

            // 0x1d048 is the union of the four textConfig masks: bits 0x8, 0x40, 0x1000 and 0x4000
            // plus the model and invalidate bits. textConfig itself is not registered; only its
            // four observable members get slots.
            if ((dirtyFlags & 0x1d048L) != 0) {
                // read model.textConfig
                ContentStateModel textConfig = (model != null) ? model.textConfig : null;
                // If textConfig is null, image, hasContent and count keep their defaults and every
                // slot in this group is unregistered.
                if ((dirtyFlags & 0x18008L) != 0) {
                    // read model.textConfig.image
                    ObservableField<Bitmap> image = (textConfig != null) ? textConfig.image : null;
                    updateRegistration(3, image);
                    if (image != null) {
                        textConfigImage = image.get();
                    }
                }
                if ((dirtyFlags & 0x18040L) != 0) {
                    // read model.textConfig.hasContent
                    ObservableBoolean contentFlag = (textConfig != null) ? textConfig.hasContent : null;
                    updateRegistration(6, contentFlag);
                    if (contentFlag != null) {
                        hasContent = contentFlag.get();
                    }
                }
                if ((dirtyFlags & 0x19000L) != 0) {
                    // read model.textConfig.count
                    ObservableInt count = (textConfig != null) ? textConfig.count : null;
                    updateRegistration(12, count);
                    if (count != null) {
                        textConfigCount = count.get();
                    }
                }
                if ((dirtyFlags & 0x1c000L) != 0) {
                    // read model.textConfig.label; the value is not bound to any view
                    ObservableField<String> label = (textConfig != null) ? textConfig.label : null;
                    updateRegistration(14, label);
                    if (label != null) {
                        String textConfigLabel = label.get();
                    }
                }
            }
            // 0x1a000 pairs slot 13's bit 0x2000 with the model and invalidate bits.
            if ((dirtyFlags & 0x1a000L) != 0) {
                // read model.extraPadding
                ObservableInt extraPadding = (model != null) ? model.extraPadding : null;
                updateRegistration(13, extraPadding);
                if (extraPadding != null) {
                    modelExtraPadding = extraPadding.get();
                }
            }
        }
        // batch bindings
        if ((dirtyFlags & 0x18008L) != 0) {
            // The icon gets the bitmap first, then its visibility from hasContent, then count
            // through bindImageResource. On a full rebind all three run in that order, so
            // bindImageResource acts after the bitmap is set.
            this.icon.setImageBitmap(textConfigImage);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            // With no textConfig, hasContent stays false when it is passed here.
            ViewBindingAdapters.bindVisibility(this.icon, hasContent);
        }
        if ((dirtyFlags & 0x19000L) != 0) {
            ViewBindingAdapters.bindImageResource(this.icon, textConfigCount);
        }
        if ((dirtyFlags & 0x18100L) != 0) {
            // backgroundColor is used as a resource id; with a null model it is 0, and
            // View.setBackgroundResource treats 0 as removing the background.
            this.rootLayout.setBackgroundResource(modelBackgroundColor);
        }
        if ((dirtyFlags & 0x18200L) != 0) {
            // Mapping as bound to titleText: title as text, marginEnd as text style, enabled as
            // wrapping, extraPadding as left drawable, textType, and titleColor as colour
            // resource.
            TextViewBindingAdapter.setText(this.titleText, modelTitle);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            this.titleText.setTextStyle(modelMarginEnd);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            this.titleText.setAllowWrapping(modelEnabled);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {
            ViewBindingAdapters.bindDrawableLeft(this.titleText, modelExtraPadding);
        }
        if ((dirtyFlags & 0x18400L) != 0) {
            TextTypeBindingAdapter.bindTextType(this.titleText, modelTextType);
        }
        if ((dirtyFlags & 0x18800L) != 0) {
            this.titleText.setTextColourResource(modelTitleColor);
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            // Mapping as bound to subtitleText: subtitle as text, badgeCount as text style,
            // extraMargin as right drawable and iconRes as colour resource.
            TextViewBindingAdapter.setText(this.subtitleText, modelSubtitle);
        }
        if ((dirtyFlags & 0x18002L) != 0) {
            this.subtitleText.setTextStyle(modelBadgeCount);
        }
        if ((dirtyFlags & 0x18080L) != 0) {
            ViewBindingAdapters.bindDrawableRight(this.subtitleText, modelExtraMargin);
        }
        if ((dirtyFlags & 0x18004L) != 0) {
            this.subtitleText.setTextColourResource(modelIconRes);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is taken. The cast throws for a non-null object that is not an
        // SGCellSimpleModel, and any other id returns false.
        if (4 == variableId) {
            setModel((SGCellSimpleModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setModel(@Nullable final SGCellSimpleModel model) {
        this.model = model;
        synchronized (this) {
            // 0x8000 is in every per-field mask, so the next pass re-reads all fifteen observables
            // and moves each registration onto the new model's objects.
            mDirtyFlags |= 0x8000L;
        }
        // Reports variable id 4 as changed, matching the id setVariable accepts.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x10000 alone already selects every block in
            // executeBindings.
            mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot n sets bit 1 << n, the bit executeBindings tests for that observable; for example
        // slot 12, textConfig.count, sets 0x1000. Only fieldId 0 marks the slot dirty. Returning
        // true tells the binding framework to request a rebind, while false leaves the flags
        // unchanged.
        switch (localFieldId) {
            case 0: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            }
            case 4: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            }
            case 5: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            }
            case 6: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x40L;
                    }
                    return true;
                }
                return false;
            }
            case 7: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x80L;
                    }
                    return true;
                }
                return false;
            }
            case 8: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x100L;
                    }
                    return true;
                }
                return false;
            }
            case 9: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x200L;
                    }
                    return true;
                }
                return false;
            }
            case 10: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x400L;
                    }
                    return true;
                }
                return false;
            }
            case 11: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x800L;
                    }
                    return true;
                }
                return false;
            }
            case 12: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1000L;
                    }
                    return true;
                }
                return false;
            }
            case 13: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2000L;
                    }
                    return true;
                }
                return false;
            }
            case 14: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4000L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }
}
