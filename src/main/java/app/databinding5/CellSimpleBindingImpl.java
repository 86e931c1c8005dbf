/*
 * Binds one SGCellSimpleModel to a cell made of a root RelativeLayout, an icon ImageView and two
 * SGTextView labels. Setting the model, or changing any of its observable fields, sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits, reads only
 * the affected values, re-registers listeners on the observables it read, and pushes the values to
 * the views. onFieldChange routes each observable's change, by its local id 0 to 14, to a handler
 * that sets that id's bit, so setSimpleModel, invalidateAll, the handlers and the masks in
 * executeBindings must all agree on one bit layout. The icon's bitmap, visibility and image
 * resource come from the model's nested textConfig object rather than from the model directly.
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
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextType;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import app.text.TextTypeBindingAdapter;

/**
 * Concrete binding for the simple cell; it fills the view fields iconImage, titleText and
 * subtitleText and the simpleModel field declared by SimpleCellBinding.
 */
public final class CellSimpleBindingImpl extends SimpleCellBinding {
    /**
     * Pending-change bitmask. Bits 0 to 14 match the local observable ids used in
     * updateRegistration and onFieldChange, bit 15 (0x8000) marks a newly set model, and bit 16
     * (0x10000) marks a full refresh. It starts at -1, and the constructor's invalidateAll then
     * replaces that with the full-refresh bit, which every mask in executeBindings includes, so
     * the first pass touches every view.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final RelativeLayout mboundView0;

    public CellSimpleBindingImpl(@NonNull View root, @Nullable DataBindingComponent component) {
        // Looks up the cell's four bound views (indices 0 to 3) under root and hands the resulting
        // array to the private constructor.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, null));
    }

    private CellSimpleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices 1, 3 and 2 go to the superclass as the icon and the two text views, while index
        // 0 is kept here as the root layout.
        super(root,
                (ImageView) bindings[1],
                bindingComponent,
                (SGTextView) bindings[3],
                (SGTextView) bindings[2]);
        // Clears the tag on each mapped view once lookup is done, then tags the root with this
        // binding.
        iconImage.setTag(null);
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests the first bind, so the views get values, defaults
        // when no model is set yet, without waiting for setSimpleModel.
        invalidateAll();
    }

    @Override
    public final void setSimpleModel(@Nullable SGCellSimpleModel simpleModel) {
        // The field is written before the dirty bit is set. A null model is accepted and makes
        // every bound value fall back to its default: null text, 0 for resources and styles, false
        // for flags.
        this.simpleModel = simpleModel;
        synchronized(this) {
            // Bit 15 is part of every per-field mask, so a new model re-reads all fields and moves
            // every listener registration onto the new model's observables.
            mDirtyFlags |= 0x8000L;
        }
        // Reports that variable id 4, the one setVariable accepts, changed, then schedules a later
        // executeBindings pass.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags = 0;
        // Snapshots and clears the dirty bits under the lock; a change reported while the views
        // are being updated sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SGCellSimpleModel simpleModel = this.simpleModel;
        // These defaults stand when the model or an observable is null. A local is only applied to
        // a view when its own mask matched below, so views whose values did not change keep their
        // current state.
        boolean titleAllowWrapping = false;
        int subtitleTextStyle = 0;
        int subtitleTextColour = 0;
        int titleTextStyle = 0;
        String subtitleTextValue = null;
        int subtitleColourFilter = 0;
        int backgroundResource = 0;
        String titleTextValue = null;
        SGTextType titleTextType = null;
        int titleTextColour = 0;
        Bitmap iconImageBitmap = null;
        boolean iconImageVisible = false;
        int iconImageResource = 0;
        int titleTextDrawable = 0;
        // 0x1ffff covers all seventeen bits. Each block below tests its own bit plus 0x8000 and
        // 0x10000; for example, a title change sets 0x200, so with flags 0x200 only the 0x18200
        // block runs and only titleText's text is updated.
        if ((flags & 0x1ffffL) != 0) {
            if ((flags & 0x18001L) != 0) {
                ObservableBoolean simpleModelAllowWrapping = null;
                if (simpleModel != null) {
                    simpleModelAllowWrapping = simpleModel.allowWrapping;
                }
                // Registering under id 0 attaches a listener to the current observable and drops
                // the one held for an earlier observable; passing null when there is no model just
                // removes the old listener. The same pattern repeats for every id below.
                updateRegistration(0, simpleModelAllowWrapping);
                if (simpleModelAllowWrapping != null) {
                    titleAllowWrapping = simpleModelAllowWrapping.get();
                }
            }
            if ((flags & 0x18002L) != 0) {
                ObservableInt simpleModelSubtitleTextStyle = null;
                if (simpleModel != null) {
                    simpleModelSubtitleTextStyle = simpleModel.subtitleTextStyle;
                }
                updateRegistration(1, simpleModelSubtitleTextStyle);
                if (simpleModelSubtitleTextStyle != null) {
                    subtitleTextStyle = simpleModelSubtitleTextStyle.get();
                }
            }
            if ((flags & 0x18004L) != 0) {
                ObservableInt simpleModelSubtitleTextColour = null;
                if (simpleModel != null) {
                    simpleModelSubtitleTextColour = simpleModel.subtitleTextColour;
                }
                updateRegistration(2, simpleModelSubtitleTextColour);
                if (simpleModelSubtitleTextColour != null) {
                    subtitleTextColour = simpleModelSubtitleTextColour.get();
                }
            }
            if ((flags & 0x18010L) != 0) {
                ObservableInt simpleModelTitleTextStyle = null;
                if (simpleModel != null) {
                    simpleModelTitleTextStyle = simpleModel.titleTextStyle;
                }
                updateRegistration(4, simpleModelTitleTextStyle);
                if (simpleModelTitleTextStyle != null) {
                    titleTextStyle = simpleModelTitleTextStyle.get();
                }
            }
            if ((flags & 0x18020L) != 0) {
                ObservableField<String> simpleModelSubtitleText = null;
                if (simpleModel != null) {
                    simpleModelSubtitleText = simpleModel.subtitle;
                }
                updateRegistration(5, simpleModelSubtitleText);
                if (simpleModelSubtitleText != null) {
                    subtitleTextValue = simpleModelSubtitleText.get();
                }
            }
            if ((flags & 0x18080L) != 0) {
                ObservableInt simpleModelSubtitleColourFilter = null;
                if (simpleModel != null) {
                    simpleModelSubtitleColourFilter = simpleModel.subtitleColourFilter;
                }
                updateRegistration(7, simpleModelSubtitleColourFilter);
                if (simpleModelSubtitleColourFilter != null) {
                    subtitleColourFilter = simpleModelSubtitleColourFilter.get();
                }
            }
            if ((flags & 0x18100L) != 0) {
                ObservableInt simpleModelBackgroundResource = null;
                if (simpleModel != null) {
                    // The observable named backgroundColor feeds setBackgroundResource below, so
                    // its value is used as a resource id; the default 0 removes the background.
                    simpleModelBackgroundResource = simpleModel.backgroundColor;
                }
                updateRegistration(8, simpleModelBackgroundResource);
                if (simpleModelBackgroundResource != null) {
                    backgroundResource = simpleModelBackgroundResource.get();
                }
            }
            if ((flags & 0x18200L) != 0) {
                ObservableField<String> simpleModelTitleText = null;
                if (simpleModel != null) {
                    simpleModelTitleText = simpleModel.title;
                }
                updateRegistration(9, simpleModelTitleText);
                if (simpleModelTitleText != null) {
                    titleTextValue = simpleModelTitleText.get();
                }
            }
            if ((flags & 0x18400L) != 0) {
                ObservableField<SGTextType> simpleModelTitleTextType = null;
                if (simpleModel != null) {
                    simpleModelTitleTextType = simpleModel.textType;
                }
                updateRegistration(10, simpleModelTitleTextType);
                if (simpleModelTitleTextType != null) {
                    titleTextType = simpleModelTitleTextType.get();
                }
            }
            if ((flags & 0x18800L) != 0) {
                ObservableInt simpleModelTitleTextColour = null;
                if (simpleModel != null) {
                    simpleModelTitleTextColour = simpleModel.titleTextColour;
                }
                updateRegistration(11, simpleModelTitleTextColour);
                if (simpleModelTitleTextColour != null) {
                    titleTextColour = simpleModelTitleTextColour.get();
                }
            }
            // 0x1d048 joins the four content-state bits (3, 6, 12 and 14) with the model and
            // full-refresh bits, so textConfig is only read when one of its observables or the
            // model changed.
            if ((flags & 0x1d048L) != 0) {
                ContentStateModel simpleModelContentStateModel = null;
                if (simpleModel != null) {
                    // A null textConfig leaves its observables null, which unregisters ids 3, 6,
                    // 12 and 14 and binds a null bitmap, a false visibility flag and resource 0.
                    simpleModelContentStateModel = simpleModel.textConfig;
                }
                if ((flags & 0x18008L) != 0) {
                    ObservableField<Bitmap> contentStateModelImage = null;
                    if (simpleModelContentStateModel != null) {
                        contentStateModelImage = simpleModelContentStateModel.image;
                    }
                    updateRegistration(3, contentStateModelImage);
                    if (contentStateModelImage != null) {
                        iconImageBitmap = contentStateModelImage.get();
                    }
                }
                if ((flags & 0x18040L) != 0) {
                    ObservableBoolean contentStateModelImageVisible = null;
                    if (simpleModelContentStateModel != null) {
                        contentStateModelImageVisible = simpleModelContentStateModel.hasContent;
                    }
                    updateRegistration(6, contentStateModelImageVisible);
                    if (contentStateModelImageVisible != null) {
                        iconImageVisible = contentStateModelImageVisible.get();
                    }
                }
                // Bit 12 (0x1000) is the image resource id, applied after the bitmap in the second
                // phase.
                if ((flags & 0x19000L) != 0) {
                    ObservableInt contentStateModelImageResource = null;
                    if (simpleModelContentStateModel != null) {
                        contentStateModelImageResource = simpleModelContentStateModel.imageRes;
                    }
                    updateRegistration(12, contentStateModelImageResource);
                    if (contentStateModelImageResource != null) {
                        iconImageResource = contentStateModelImageResource.get();
                    }
                }
                if ((flags & 0x1c000L) != 0) {
                    ObservableField<String> contentStateModelText = null;
                    if (simpleModelContentStateModel != null) {
                        contentStateModelText = simpleModelContentStateModel.title;
                    }
                    // Registered for change tracking only; the value is not bound to a view.
                    updateRegistration(14, contentStateModelText);
                    if (contentStateModelText != null) {
                        contentStateModelText.get();
                    }
                }
            }
            // The model's iconRes is bound as a drawable on titleText, not on the icon image; this
            // block sits outside the textConfig check because it reads the model directly.
            if ((flags & 0x1a000L) != 0) {
                ObservableInt simpleModelTitleTextDrawable = null;
                if (simpleModel != null) {
                    simpleModelTitleTextDrawable = simpleModel.iconRes;
                }
                updateRegistration(13, simpleModelTitleTextDrawable);
                if (simpleModelTitleTextDrawable != null) {
                    titleTextDrawable = simpleModelTitleTextDrawable.get();
                }
            }
        }
        // Second phase: push the gathered values to the views, each guarded by the same mask that
        // read it, so a view is only written when its value could have changed.
        if ((flags & 0x18008L) != 0) {
            this.iconImage.setImageBitmap(iconImageBitmap);
        }
        if ((flags & 0x18040L) != 0) {
            ViewBindingAdapters.bindVisibility(this.iconImage, iconImageVisible);
        }
        // Visibility and the resource id are applied after the bitmap, so when both the bitmap and
        // the resource change in one pass the resource call runs last.
        if ((flags & 0x19000L) != 0) {
            ViewBindingAdapters.bindImageResource(this.iconImage, iconImageResource);
        }
        if ((flags & 0x18100L) != 0) {
            this.mboundView0.setBackgroundResource(backgroundResource);
        }
        if ((flags & 0x18200L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the new text has the same
            // contents as the current text.
            TextViewBindingAdapter.setText(this.titleText, titleTextValue);
        }
        if ((flags & 0x18010L) != 0) {
            this.titleText.setTextStyle(titleTextStyle);
        }
        if ((flags & 0x18001L) != 0) {
            this.titleText.setAllowWrapping(titleAllowWrapping);
        }
        if ((flags & 0x1a000L) != 0) {
            // Bit 13 (0x2000) carries iconRes, drawn on the title label.
            ViewBindingAdapters.bindTextDrawable(this.titleText, titleTextDrawable);
        }
        if ((flags & 0x18400L) != 0) {
            TextTypeBindingAdapter.setTextType(this.titleText, titleTextType);
        }
        if ((flags & 0x18800L) != 0) {
            // Colours are passed as resource ids to setTextColourResource; 0 is what it gets when
            // there is no model.
            this.titleText.setTextColourResource(titleTextColour);
        }
        if ((flags & 0x18020L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitleTextValue);
        }
        if ((flags & 0x18002L) != 0) {
            this.subtitleText.setTextStyle(subtitleTextStyle);
        }
        if ((flags & 0x18080L) != 0) {
            // The subtitle's colour filter value comes from bit 7 (0x80) and is handed to the
            // app's own adapter.
            ViewBindingAdapters.bindDrawableColourFilter(this.subtitleText, subtitleColourFilter);
        }
        if ((flags & 0x18004L) != 0) {
            this.subtitleText.setTextColourResource(subtitleTextColour);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit left by invalidateAll, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x10000 alone is enough because every per-field mask in executeBindings includes it;
            // earlier bits are replaced rather than kept.
            mDirtyFlags = 65536L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration for that observable, and each handler
        // sets bit 1 << id; for example, id 9 (title) sets 0x200 and id 3 (bitmap) sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeSimpleModelAllowWrapping((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeSimpleModelSubtitleTextStyle((ObservableInt) object, fieldId);
            case 2 :
                return onChangeSimpleModelSubtitleTextColour((ObservableInt) object, fieldId);
            case 3 :
                return onChangeSimpleModelContentStateModelImage((ObservableField) object, fieldId);
            case 4 :
                return onChangeSimpleModelTitleTextStyle((ObservableInt) object, fieldId);
            case 5 :
                return onChangeSimpleModelSubtitleText((ObservableField) object, fieldId);
            case 6 :
                return onChangeSimpleModelContentStateModelImageVisible((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeSimpleModelSubtitleColourFilter((ObservableInt) object, fieldId);
            case 8 :
                return onChangeSimpleModelBackgroundResource((ObservableInt) object, fieldId);
            case 9 :
                return onChangeSimpleModelTitleText((ObservableField) object, fieldId);
            case 10 :
                return onChangeSimpleModelTitleTextType((ObservableField) object, fieldId);
            case 11 :
                return onChangeSimpleModelTitleTextColour((ObservableInt) object, fieldId);
            case 12 :
                return onChangeSimpleModelContentStateModelImageResource((ObservableInt) object, fieldId);
            case 13 :
                return onChangeSimpleModelTitleTextDrawable((ObservableInt) object, fieldId);
            case 14 :
                return onChangeSimpleModelContentStateModelText((ObservableField) object, fieldId);
        }
        // Unknown ids report no change, so no rebind is requested.
        return false;
    }

    private boolean onChangeSimpleModelAllowWrapping(ObservableBoolean simpleModelAllowWrapping, int fieldId) {
        // Only field id 0, the id an observable reports when its whole value is set, dirties the
        // binding; returning true tells the base class to schedule a rebind. The handlers below
        // follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSimpleModelSubtitleTextStyle(ObservableInt simpleModelSubtitleTextStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSimpleModelSubtitleTextColour(ObservableInt simpleModelSubtitleTextColour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 3 is the nested textConfig's bitmap, read and applied under mask 0x18008.
     */
    private boolean onChangeSimpleModelContentStateModelImage(ObservableField simpleModelContentStateModelImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSimpleModelTitleTextStyle(ObservableInt simpleModelTitleTextStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSimpleModelSubtitleText(ObservableField simpleModelSubtitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 6 is textConfig's hasContent flag, which drives the icon's visibility under mask 0x18040.
     */
    private boolean onChangeSimpleModelContentStateModelImageVisible(ObservableBoolean simpleModelContentStateModelImageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSimpleModelSubtitleColourFilter(ObservableInt simpleModelSubtitleColourFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8 is read by the 0x18100 block that sets the root layout's background.
     */
    private boolean onChangeSimpleModelBackgroundResource(ObservableInt simpleModelBackgroundResource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSimpleModelTitleText(ObservableField simpleModelTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSimpleModelTitleTextType(ObservableField simpleModelTitleTextType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSimpleModelTitleTextColour(ObservableInt simpleModelTitleTextColour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 12 is textConfig's imageRes, bound to the icon through bindImageResource.
     */
    private boolean onChangeSimpleModelContentStateModelImageResource(ObservableInt simpleModelContentStateModelImageResource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 13 drives bindTextDrawable on titleText through the 0x1a000 mask.
     */
    private boolean onChangeSimpleModelTitleTextDrawable(ObservableInt simpleModelTitleTextDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 14 only reaches the 0x1c000 block, which re-registers textConfig's title but updates no
     * view.
     */
    private boolean onChangeSimpleModelContentStateModelText(ObservableField simpleModelContentStateModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // Variable id 4 is the only one accepted; a value that is not an SGCellSimpleModel makes
        // the cast throw ClassCastException instead of returning false.
        if (4 == variableId) {
            setSimpleModel((SGCellSimpleModel) variable);
            variableSet = true;
        } else {
            // Any other id is ignored, and false tells the caller the variable does not belong to
            // this layout.
            variableSet = false;
        }
        return variableSet;
    }
}
