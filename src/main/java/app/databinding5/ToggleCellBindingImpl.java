/*
 * Binds an SGCellToggleModel to the toggle cell's views: a start icon, an end icon, the label and
 * sub-label texts, and the toggle image. Each model property is an observable held in one of
 * twenty listener slots, 0 to 19, and each slot owns one dirtyFlags bit; a new model sets 0x100000
 * and invalidateAll sets 0x200000. setModel and the change callbacks only set bits under the
 * object lock and request a rebind. executeBindings later swaps the bits out, reads and
 * re-registers only the flagged observables, then writes only the matching views.
 */
package app.databinding5;

import androidx.databinding.DataBindingComponent;

import android.graphics.Bitmap;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ContentStateModel;
import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.styleguide.cells.toggle.SGCellToggleModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class ToggleCellBindingImpl extends CellToggleBinding {

    // Bits 0x1..0x80000 mark one observable each, 0x100000 the model, 0x200000 a full rebind.
    public long dirtyFlags;

    /**
     * Takes views that were already located; unlike the mapping constructor it sets no root tag
     * and requests no rebind, so dirtyFlags stays 0 until setModel, invalidateAll or a change
     * callback sets a bit.
     */
    public ToggleCellBindingImpl(Object bindingComponent, View root,
            ImageView iconStart, ImageView iconEnd, SGTextView labelText, ImageView toggleImage,
            RelativeLayout toggleContainer, SGTextView subLabelText) {
        super(bindingComponent, root, iconStart, iconEnd, labelText, toggleImage, toggleContainer, subLabelText);
    }
    public ToggleCellBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Maps six tagged views under root into slots 0 to 5; the private constructor then picks
        // them out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    // The views of sg_cell_toggle, by slot; the binding tags on them are cleared.
    private ToggleCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 1 is the start icon, 3 the end icon, 5 the
        // label, 2 the toggle image, 0 the container and 4 the sub-label.
        this(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[3], (SGTextView) bindings[5], (ImageView) bindings[2], (RelativeLayout) bindings[0], (SGTextView) bindings[4]);
        for (Object mapped : bindings) {
            // Null slots fail instanceof, and an untagged view gives "null" from String.valueOf,
            // so only views whose tag begins with binding_ are cleared.
            if (mapped instanceof View && String.valueOf(((View) mapped).getTag()).startsWith("binding_")) {
                ((View) mapped).setTag(null);
            }
        }
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public final void setModel(@Nullable SGCellToggleModel model) {
        this.model = model;
        synchronized(this) {
            // 0x100000 is part of every mask in executeBindings, so a new model re-reads and
            // re-registers all twenty observables, and each slot's listener moves off the old
            // model's fields.
            dirtyFlags |= 0x100000L;
        }
        // Property id 4 is the same id that setVariable routes here.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Copies and clears the bits in one locked step, so a change that lands while views are
        // being written sets fresh bits and leads to another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SGCellToggleModel model = this.model;
        int iconEndRes;
        CharSequence labelSpanned;
        int iconStartWidth;
        int labelStyle;
        int labelColour;
        int toggleImageRes;
        int iconStartRes;
        Bitmap iconStartBitmap;
        String subLabelString;
        int subLabelColour;
        boolean toggleVisible;
        boolean iconEndVisible;
        int subLabelTextSize;
        boolean labelAllowWrapping;
        int subLabelStyle;
        int iconStartHeight;
        boolean iconStartState;
        boolean iconStartVisible;
        int labelTextSize;
        // 0x3fffff spans all 22 bits; with none set, every value takes its default in the else
        // branch and no view is touched below.
        if ((dirtyFlags & 0x3fffffL) != 0) {
            // Each block tests its own slot bit together with 0x300000, the model and full-rebind
            // bits; for example, dirtyFlags 0x1 after a sub-label change enters only this block
            // and the sub-label text write.
            if ((dirtyFlags & 0x300001L) != 0) {
                ObservableField<String> modelSubLabel;
                if (model != null) {
                    modelSubLabel = model.subtitle;
                } else {
                    modelSubLabel = null;
                }
                // Slot 0 must match case 0 in onFieldChange; passing null when there is no model
                // removes the slot's earlier listener.
                updateRegistration(0, modelSubLabel);
                if (modelSubLabel != null) {
                    subLabelString = modelSubLabel.get();
                } else {
                    subLabelString = null;
                }
            } else {
                subLabelString = null;
            }
            // Slot 1, bit 0x2: the label's optional text size, which is 0 when either the model or
            // its observable is null.
            if ((dirtyFlags & 0x300002L) != 0) {
                ObservableInt modelLabelTextSize;
                if (model != null) {
                    modelLabelTextSize = model.textSize;
                } else {
                    modelLabelTextSize = null;
                }
                updateRegistration(1, modelLabelTextSize);
                if (modelLabelTextSize != null) {
                    labelTextSize = modelLabelTextSize.get();
                } else {
                    labelTextSize = 0;
                }
            } else {
                labelTextSize = 0;
            }
            if ((dirtyFlags & 0x300004L) != 0) {
                ObservableInt modelIconEndRes;
                if (model != null) {
                    modelIconEndRes = model.iconEndRes;
                } else {
                    modelIconEndRes = null;
                }
                updateRegistration(2, modelIconEndRes);
                if (modelIconEndRes != null) {
                    iconEndRes = modelIconEndRes.get();
                } else {
                    iconEndRes = 0;
                }
            } else {
                iconEndRes = 0;
            }
            if ((dirtyFlags & 0x300008L) != 0) {
                ObservableInt modelSubLabelColour;
                if (model != null) {
                    modelSubLabelColour = model.subLabelColour;
                } else {
                    modelSubLabelColour = null;
                }
                updateRegistration(3, modelSubLabelColour);
                if (modelSubLabelColour != null) {
                    subLabelColour = modelSubLabelColour.get();
                } else {
                    subLabelColour = 0;
                }
            } else {
                subLabelColour = 0;
            }
            // Slot 4, bit 0x10: booleans default to false when nothing can be read.
            if ((dirtyFlags & 0x300010L) != 0) {
                ObservableBoolean modelToggleVisible;
                if (model != null) {
                    modelToggleVisible = model.toggleVisible;
                } else {
                    modelToggleVisible = null;
                }
                updateRegistration(4, modelToggleVisible);
                if (modelToggleVisible != null) {
                    toggleVisible = modelToggleVisible.get();
                } else {
                    toggleVisible = false;
                }
            } else {
                toggleVisible = false;
            }
            // Bit 0x20 is skipped in this run of blocks, because slot 5 belongs to the start icon
            // image block further down.
            if ((dirtyFlags & 0x300040L) != 0) {
                ObservableField<String> modelLabel;
                if (model != null) {
                    modelLabel = model.title;
                } else {
                    modelLabel = null;
                }
                updateRegistration(6, modelLabel);
                if (modelLabel != null) {
                    // labelSpanned is a CharSequence, so the String from title is assigned without
                    // conversion.
                    labelSpanned = modelLabel.get();
                } else {
                    labelSpanned = null;
                }
            } else {
                labelSpanned = null;
            }
            // Slot 7, bit 0x80: start icon width, later applied through bindLayoutWidth.
            if ((dirtyFlags & 0x300080L) != 0) {
                ObservableInt modelIconStartWidth;
                if (model != null) {
                    modelIconStartWidth = model.imageWidth;
                } else {
                    modelIconStartWidth = null;
                }
                updateRegistration(7, modelIconStartWidth);
                if (modelIconStartWidth != null) {
                    iconStartWidth = modelIconStartWidth.get();
                } else {
                    iconStartWidth = 0;
                }
            } else {
                iconStartWidth = 0;
            }
            if ((dirtyFlags & 0x300100L) != 0) {
                ObservableInt modelLabelStyle;
                if (model != null) {
                    modelLabelStyle = model.labelStyle;
                } else {
                    modelLabelStyle = null;
                }
                updateRegistration(8, modelLabelStyle);
                if (modelLabelStyle != null) {
                    labelStyle = modelLabelStyle.get();
                } else {
                    labelStyle = 0;
                }
            } else {
                labelStyle = 0;
            }
            // Slot 9 reads model.textColorRes; the value goes to the label, not the sub-label.
            if ((dirtyFlags & 0x300200L) != 0) {
                ObservableInt modelLabelColour;
                if (model != null) {
                    modelLabelColour = model.textColorRes;
                } else {
                    modelLabelColour = null;
                }
                updateRegistration(9, modelLabelColour);
                if (modelLabelColour != null) {
                    labelColour = modelLabelColour.get();
                } else {
                    labelColour = 0;
                }
            } else {
                labelColour = 0;
            }
            // Slot 10, bit 0x400: the toggle image's resource id.
            if ((dirtyFlags & 0x300400L) != 0) {
                ObservableInt modelToggleImageRes;
                if (model != null) {
                    modelToggleImageRes = model.toggleImageRes;
                } else {
                    modelToggleImageRes = null;
                }
                updateRegistration(10, modelToggleImageRes);
                if (modelToggleImageRes != null) {
                    toggleImageRes = modelToggleImageRes.get();
                } else {
                    toggleImageRes = 0;
                }
            } else {
                toggleImageRes = 0;
            }
            if ((dirtyFlags & 0x300800L) != 0) {
                ObservableInt modelSubLabelStyle;
                if (model != null) {
                    modelSubLabelStyle = model.subLabelStyle;
                } else {
                    modelSubLabelStyle = null;
                }
                updateRegistration(11, modelSubLabelStyle);
                if (modelSubLabelStyle != null) {
                    subLabelStyle = modelSubLabelStyle.get();
                } else {
                    subLabelStyle = 0;
                }
            } else {
                subLabelStyle = 0;
            }
            // Slot 12 reads the model's checked flag, which later becomes the start icon's image
            // state.
            if ((dirtyFlags & 0x301000L) != 0) {
                ObservableBoolean modelIconStartState;
                if (model != null) {
                    modelIconStartState = model.checked;
                } else {
                    modelIconStartState = null;
                }
                updateRegistration(12, modelIconStartState);
                if (modelIconStartState != null) {
                    iconStartState = modelIconStartState.get();
                } else {
                    iconStartState = false;
                }
            } else {
                iconStartState = false;
            }
            // Bit 0x2000 is skipped between these blocks because slot 13, the content bitmap, is
            // read inside the image block below.
            if ((dirtyFlags & 0x304000L) != 0) {
                ObservableBoolean modelIconEndVisible;
                if (model != null) {
                    modelIconEndVisible = model.iconEndVisible;
                } else {
                    modelIconEndVisible = null;
                }
                updateRegistration(14, modelIconEndVisible);
                if (modelIconEndVisible != null) {
                    iconEndVisible = modelIconEndVisible.get();
                } else {
                    iconEndVisible = false;
                }
            } else {
                iconEndVisible = false;
            }
            // Slot 15, bit 0x8000: the sub-label's optional text size.
            if ((dirtyFlags & 0x308000L) != 0) {
                ObservableInt modelSubLabelTextSize;
                if (model != null) {
                    modelSubLabelTextSize = model.subLabelTextSize;
                } else {
                    modelSubLabelTextSize = null;
                }
                updateRegistration(15, modelSubLabelTextSize);
                if (modelSubLabelTextSize != null) {
                    subLabelTextSize = modelSubLabelTextSize.get();
                } else {
                    subLabelTextSize = 0;
                }
            } else {
                subLabelTextSize = 0;
            }
            // Slot 16, bit 0x10000: whether the label may wrap.
            if ((dirtyFlags & 0x310000L) != 0) {
                ObservableBoolean modelLabelAllowWrapping;
                if (model != null) {
                    modelLabelAllowWrapping = model.labelAllowWrapping;
                } else {
                    modelLabelAllowWrapping = null;
                }
                updateRegistration(16, modelLabelAllowWrapping);
                if (modelLabelAllowWrapping != null) {
                    labelAllowWrapping = modelLabelAllowWrapping.get();
                } else {
                    labelAllowWrapping = false;
                }
            } else {
                labelAllowWrapping = false;
            }
            // 0x362020 joins the four slots that depend on model.image (5, 13, 17 and 18) with the
            // two shared bits; for example, a bitmap change gives 0x2000, which enters here and
            // then only the bitmap sub-block.
            if ((dirtyFlags & 0x362020L) != 0) {
                binding.ImageModel iconStartContent;
                if (model != null) {
                    iconStartContent = model.image;
                } else {
                    iconStartContent = null;
                }
                if ((dirtyFlags & 0x300020L) != 0) {
                    ObservableBoolean contentVisible;
                    // The flag is read from the model but only when model.image is non-null, so a
                    // model without an image passes null to slot 5 and iconStartVisible stays
                    // false.
                    if (iconStartContent != null) {
                        contentVisible = model.imageVisible;
                    } else {
                        contentVisible = null;
                    }
                    updateRegistration(5, contentVisible);
                    if (contentVisible != null) {
                        iconStartVisible = contentVisible.get();
                    } else {
                        iconStartVisible = false;
                    }
                } else {
                    iconStartVisible = false;
                }
                if ((dirtyFlags & 0x302000L) != 0) {
                    ObservableField<Bitmap> contentBitmap;
                    if (iconStartContent != null) {
                        // Slot 13 follows the image object's bitmap field.
                        contentBitmap = iconStartContent.image;
                    } else {
                        contentBitmap = null;
                    }
                    updateRegistration(13, contentBitmap);
                    if (contentBitmap != null) {
                        iconStartBitmap = contentBitmap.get();
                    } else {
                        iconStartBitmap = null;
                    }
                } else {
                    iconStartBitmap = null;
                }
                if ((dirtyFlags & 0x320000L) != 0) {
                    ObservableInt contentImageRes;
                    if (iconStartContent != null) {
                        // Slot 17 follows the image object's resource id.
                        contentImageRes = iconStartContent.imageResId;
                    } else {
                        contentImageRes = null;
                    }
                    updateRegistration(17, contentImageRes);
                    if (contentImageRes != null) {
                        iconStartRes = contentImageRes.get();
                    } else {
                        iconStartRes = 0;
                    }
                } else {
                    iconStartRes = 0;
                }
                if ((dirtyFlags & 0x340000L) != 0) {
                    ObservableField<String> contentText;
                    if (iconStartContent != null) {
                        // model.title is also held in slot 6, so a title change can arrive on both
                        // slots, setting 0x40 and 0x40000; bit 0x40000 alone matches no view write
                        // below.
                        contentText = model.title;
                    } else {
                        contentText = null;
                    }
                    // Only registered for change tracking; the value is not bound.
                    updateRegistration(18, contentText);
                    if (contentText != null) {
                        contentText.get();
                    }
                }
            } else {
                // With none of the image bits set, the three start-icon values take their
                // defaults, and the three start-icon writes below are skipped as well.
                iconStartBitmap = null;
                iconStartRes = 0;
                iconStartVisible = false;
            }
            // Slot 19, bit 0x80000, is the highest slot used.
            if ((dirtyFlags & 0x380000L) != 0) {
                ObservableInt modelIconStartHeight;
                if (model != null) {
                    modelIconStartHeight = model.imageHeight;
                } else {
                    modelIconStartHeight = null;
                }
                updateRegistration(19, modelIconStartHeight);
                if (modelIconStartHeight != null) {
                    iconStartHeight = modelIconStartHeight.get();
                } else {
                    iconStartHeight = 0;
                }
            } else {
                iconStartHeight = 0;
            }
        } else {
            // Reached only when no bit is set; every local still needs a definite value for the
            // writes below, which all skip in this case.
            iconStartState = false;
            iconStartHeight = 0;
            iconStartRes = 0;
            iconEndVisible = false;
            iconStartVisible = false;
            iconEndRes = 0;
            labelAllowWrapping = false;
            labelTextSize = 0;
            labelSpanned = null;
            iconStartWidth = 0;
            labelStyle = 0;
            labelColour = 0;
            iconStartBitmap = null;
            toggleImageRes = 0;
            toggleVisible = false;
            subLabelStyle = 0;
            subLabelColour = 0;
            subLabelTextSize = 0;
            subLabelString = null;
        }

        // Each write uses the same mask as the read that produced its value, so a view changes
        // only when its own observable, the model or a full rebind was flagged.
        if ((dirtyFlags & 0x300020L) != 0) {
            ViewBindingAdapters.bindVisibility(this.iconStart, iconStartVisible);
        }
        // On a model change or full rebind, both this bitmap call and the resource call below run,
        // with the resource applied second.
        if ((dirtyFlags & 0x302000L) != 0) {
            this.iconStart.setImageBitmap(iconStartBitmap);
        }
        if ((dirtyFlags & 0x320000L) != 0) {
            ViewBindingAdapters.bindImageResource(this.iconStart, iconStartRes);
        }
        if ((dirtyFlags & 0x301000L) != 0) {
            ViewBindingAdapters.bindImageState(this.iconStart, iconStartState);
        }
        if ((dirtyFlags & 0x380000L) != 0) {
            ViewBindingAdapters.bindLayoutHeight(iconStartHeight, this.iconStart);
        }
        if ((dirtyFlags & 0x300080L) != 0) {
            ViewBindingAdapters.bindLayoutWidth(iconStartWidth, this.iconStart);
        }
        if ((dirtyFlags & 0x304000L) != 0) {
            ViewBindingAdapters.bindVisibility(this.iconEnd, iconEndVisible);
        }
        if ((dirtyFlags & 0x300004L) != 0) {
            ViewBindingAdapters.bindImageResource(this.iconEnd, iconEndRes);
        }
        if ((dirtyFlags & 0x300100L) != 0) {
            this.labelText.setTextStyle(labelStyle);
        }
        if ((dirtyFlags & 0x300040L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, labelSpanned);
        }
        if ((dirtyFlags & 0x300200L) != 0) {
            this.labelText.setTextColourResource(labelColour);
        }
        if ((dirtyFlags & 0x310000L) != 0) {
            this.labelText.setAllowWrapping(labelAllowWrapping);
        }
        if ((dirtyFlags & 0x300002L) != 0) {
            ViewBindingAdapters.bindOptionalTextSize(this.labelText, labelTextSize);
        }
        if ((dirtyFlags & 0x300010L) != 0) {
            ViewBindingAdapters.bindVisibility(this.toggleImage, toggleVisible);
        }
        if ((dirtyFlags & 0x300400L) != 0) {
            ViewBindingAdapters.bindImageResource(this.toggleImage, toggleImageRes);
        }
        if ((dirtyFlags & 0x300800L) != 0) {
            this.subLabelText.setTextStyle(subLabelStyle);
        }
        if ((dirtyFlags & 0x300001L) != 0) {
            TextViewBindingAdapter.setText(this.subLabelText, subLabelString);
        }
        if ((dirtyFlags & 0x300008L) != 0) {
            this.subLabelText.setTextColourResource(subLabelColour);
        }
        if ((dirtyFlags & 0x308000L) != 0) {
            ViewBindingAdapters.bindOptionalTextSize(this.subLabelText, subLabelTextSize);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any bit counts as pending, including a lone 0x40000 that writes no view.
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
                // Assigned rather than ORed: 0x200000 alone satisfies every mask, so earlier bits
                // add nothing.
                dirtyFlags = 0x200000L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the only variable this binding accepts; any other id returns false, so the
        // caller knows nothing was set.
        if (4 == variableId) {
            setModel((nz.co.belretro.droidbanking.styleguide.cells.toggle.SGCellToggleModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings, and each handler ORs
        // in bit 1 << slot; for example, slot 13 sets 0x2000 and slot 19 sets 0x80000.
        switch (localFieldId) {
            case 0 :
                return onChangeModelSubLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelLabelTextSize((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeModelIconEndRes((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeModelSubLabelColour((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeModelToggleVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeModelIconStartContentVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeModelLabel((androidx.databinding.ObservableField<android.text.Spanned>) object, fieldId);
            case 7 :
                return onChangeModelIconStartWidth((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeModelLabelStyle((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeModelLabelColour((androidx.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onChangeModelToggleImageRes((androidx.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onChangeModelSubLabelStyle((androidx.databinding.ObservableInt) object, fieldId);
            case 12 :
                return onChangeModelIconStartState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeModelIconStartContentBitmap((androidx.databinding.ObservableField<android.graphics.Bitmap>) object, fieldId);
            case 14 :
                return onChangeModelIconEndVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeModelSubLabelTextSize((androidx.databinding.ObservableInt) object, fieldId);
            case 16 :
                return onChangeModelLabelAllowWrapping((androidx.databinding.ObservableBoolean) object, fieldId);
            case 17 :
                return onChangeModelIconStartContentImageRes((androidx.databinding.ObservableInt) object, fieldId);
            case 18 :
                return onChangeModelIconStartContentText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeModelIconStartHeight((androidx.databinding.ObservableInt) object, fieldId);
        }
        // Unknown slots report no change, so no rebind is scheduled.
        return false;
    }

    // A fieldId of 0 means the whole observable changed.
    private boolean onChangeModelSubLabel(androidx.databinding.ObservableField<java.lang.String> modelSubLabel, int fieldId) {
        // Slot 0: bit 0x1 re-reads model.subtitle and sets it as the sub-label text; returning
        // true lets the base class schedule that rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1: bit 0x2 leads to one read of model.textSize and one bindOptionalTextSize call on the
     * label.
     */
    private boolean onChangeModelLabelTextSize(androidx.databinding.ObservableInt modelLabelTextSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2: bit 0x4 re-reads model.iconEndRes and rebinds the end icon's image resource.
     */
    private boolean onChangeModelIconEndRes(androidx.databinding.ObservableInt modelIconEndRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3: bit 0x8 re-reads model.subLabelColour and reapplies it as the sub-label's colour
     * resource.
     */
    private boolean onChangeModelSubLabelColour(androidx.databinding.ObservableInt modelSubLabelColour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4: bit 0x10 re-reads model.toggleVisible and updates only the toggle image's
     * visibility.
     */
    private boolean onChangeModelToggleVisible(androidx.databinding.ObservableBoolean modelToggleVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5: bit 0x20 passes the 0x362020 image check and then updates only the start icon's
     * visibility.
     */
    private boolean onChangeModelIconStartContentVisible(androidx.databinding.ObservableBoolean contentVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6: bit 0x40 re-reads model.title and sets it as the label text.
     */
    private boolean onChangeModelLabel(androidx.databinding.ObservableField<android.text.Spanned> modelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7: bit 0x80 re-reads model.imageWidth and applies it as the start icon's layout width.
     */
    private boolean onChangeModelIconStartWidth(androidx.databinding.ObservableInt modelIconStartWidth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8: bit 0x100 re-reads model.labelStyle and passes it to the label's setTextStyle.
     */
    private boolean onChangeModelLabelStyle(androidx.databinding.ObservableInt modelLabelStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9: bit 0x200 re-reads model.textColorRes and passes it to the label's
     * setTextColourResource.
     */
    private boolean onChangeModelLabelColour(androidx.databinding.ObservableInt modelLabelColour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10: bit 0x400 rebinds the toggle image's resource from model.toggleImageRes.
     */
    private boolean onChangeModelToggleImageRes(androidx.databinding.ObservableInt modelToggleImageRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11: bit 0x800 reapplies model.subLabelStyle to the sub-label.
     */
    private boolean onChangeModelSubLabelStyle(androidx.databinding.ObservableInt modelSubLabelStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12: bit 0x1000 re-reads model.checked and hands it to bindImageState on the start icon.
     */
    private boolean onChangeModelIconStartState(androidx.databinding.ObservableBoolean modelIconStartState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13: bit 0x2000 passes the image check and sets the start icon's bitmap from the image
     * object's bitmap field.
     */
    private boolean onChangeModelIconStartContentBitmap(androidx.databinding.ObservableField<android.graphics.Bitmap> contentBitmap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 14: bit 0x4000 re-reads model.iconEndVisible and updates only the end icon's
     * visibility.
     */
    private boolean onChangeModelIconEndVisible(androidx.databinding.ObservableBoolean modelIconEndVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 15: bit 0x8000 reapplies model.subLabelTextSize to the sub-label through
     * bindOptionalTextSize.
     */
    private boolean onChangeModelSubLabelTextSize(androidx.databinding.ObservableInt modelSubLabelTextSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 16: bit 0x10000 reapplies model.labelAllowWrapping to the label.
     */
    private boolean onChangeModelLabelAllowWrapping(androidx.databinding.ObservableBoolean modelLabelAllowWrapping, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 17: bit 0x20000 passes the image check and rebinds the start icon's resource from the
     * image object's resource id.
     */
    private boolean onChangeModelIconStartContentImageRes(androidx.databinding.ObservableInt contentImageRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 18: bit 0x40000 re-runs the image block's registrations but matches no view write, so
     * no view changes.
     */
    private boolean onChangeModelIconStartContentText(androidx.databinding.ObservableField<java.lang.String> contentText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 19: bit 0x80000 re-reads model.imageHeight and applies it as the start icon's layout
     * height.
     */
    private boolean onChangeModelIconStartHeight(androidx.databinding.ObservableInt modelIconStartHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
}
