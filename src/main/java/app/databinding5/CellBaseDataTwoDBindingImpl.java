/*
 * Keeps a cell with an image and two text views in step with an SGCellBaseDataTwoDModel whose
 * properties are observable fields. Setting the model, or a change in any watched field, sets a
 * bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits,
 * re-reads only the fields whose masks match, re-registers listeners on them and writes the values
 * to image, container, guideline, title and subtitle. Every mask also holds 0x4000 and 0x8000, so
 * a new model or invalidateAll refreshes every view. Flag reads and writes are synchronized on the
 * binding, and values reach the views only inside executeBindings.
 */
package app.databinding5;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ContentStateModel;
import app.binding2.ViewBindingAdapters;
import app.placeholder.PlaceholderDrawable;
import app.text.TextTypeBindingAdapter;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.basedata.two.SGCellBaseDataTwoDModel;
import nz.co.belretro.droidbanking.styleguide.drawable.models.SGImagePlaceholderModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextType;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Binds one model variable to five views, tracking fourteen observable fields by local ids 0 to
 * 13, each owning bit 1 << id in mDirtyFlags.
 */
public final class CellBaseDataTwoDBindingImpl extends CellBaseDataTwoDBinding {

    /**
     * Views located by resource id rather than by tag during mapping; the value is the slot they
     * occupy in the components array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 6 is filled here, but the constructor hands no slot 6 view to the superclass, so
        // this view is found but not bound.
        sViewsWithIds.put(R.id.BaseDataTwoD_ImageTransitionBackground, 6);
    }

    // One bit per observable field, 0x4000 for the model variable, 0x8000 for invalidate-all
    public long mDirtyFlags = -1L;

    public CellBaseDataTwoDBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings fills a 7-slot array (indexes 0 to 6) that the private constructor then
        // unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private CellBaseDataTwoDBindingImpl(DataBindingComponent bindingComponent, View root, Object[] components) {
        // Slot order matters: 1 is the container, 2 the image, 3 the title, 4 the guideline and 5
        // the subtitle; a changed layout that moves a view breaks these casts.
        super(bindingComponent, root, (ImageView) components[2], (ConstraintLayout) components[1], (Guideline) components[4], (SGTextView) components[3], (SGTextView) components[5]);
        // Each bound view's tag is cleared once the view has been located, including the root
        // layout in slot 0, which gets no field of its own.
        image.setTag(null);
        container.setTag(null);
        guideline.setTag(null);
        title.setTag(null);
        ConstraintLayout rootComponent = (ConstraintLayout) components[0];
        rootComponent.setTag(null);
        subtitle.setTag(null);

        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind; until it runs, no view shows model data.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any nonzero bit, even one set while another bind was running, counts as pending.
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces, not ORs, the flags: 0x8000 alone matches every mask in executeBindings, so
            // all fields are re-read anyway.
            mDirtyFlags = 32768L;
        }
        // Called outside the lock so scheduling does not run while the flags are held.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variable, @Nullable Object variableValue) {
        boolean variableSet = true;
        // Only variable id 4 is accepted; any other id leaves the binding unchanged and reports
        // false.
        if (4 == variable) {
            setCellModel((SGCellBaseDataTwoDModel) variableValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setCellModel(@Nullable SGCellBaseDataTwoDModel cellModel) {
        // The field is written before the flag is set, so a bind that sees bit 0x4000 also sees
        // the new model.
        this.cellModel = cellModel;
        synchronized (this) {
            // Bit 0x4000 is in every mask, so the next bind re-reads every field from the new
            // model, or clears every value when the model is null.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(4);
        // A null model still schedules a rebind, which unregisters the old fields and writes
        // defaults such as null text and visibility 0.
        super.requestRebind();
    }

    /**
     * Routes a field-change callback by local id to the handler that sets that id's bit; ids
     * outside 0 to 13 are ignored and return false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCellModelLabel((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeCellModelPrimaryTextType((ObservableField<SGTextType>) object, fieldId);
            case 2:
                return onChangeCellModelVisibility((ObservableInt) object, fieldId);
            case 3:
                return onChangeCellModelSecondaryText((ObservableField<CharSequence>) object, fieldId);
            case 4:
                return onChangeCellModelImageModelImage((ObservableField<Bitmap>) object, fieldId);
            case 5:
                return onChangeCellModelImageModelPlaceholder((ObservableField<SGImagePlaceholderModel>) object, fieldId);
            case 6:
                return onChangeCellModelWeight((ObservableFloat) object, fieldId);
            case 7:
                return onChangeCellModelColorRes((ObservableInt) object, fieldId);
            case 8:
                return onChangeCellModelSplitSize((ObservableInt) object, fieldId);
            case 9:
                return onChangeCellModelMinHeight((ObservableInt) object, fieldId);
            case 10:
                return onChangeCellModelTopMargin((ObservableInt) object, fieldId);
            case 11:
                return onChangeCellModelSecondaryTextType((ObservableField<SGTextType>) object, fieldId);
            case 12:
                return onChangeCellModelImageModelCount((ObservableInt) object, fieldId);
            case 13:
                return onChangeCellModelPrimaryText((ObservableField<CharSequence>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCellModelLabel(ObservableField<String> CellModelLabel, int fieldId) {
        // Only change id 0 marks the field dirty; any other id returns false and sets nothing, and
        // every handler below follows the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 matches mask 0xc001, so only the label read and the container transition
                // name are redone.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCellModelPrimaryTextType(ObservableField<SGTextType> CellModelPrimaryTextType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCellModelVisibility(ObservableInt CellModelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCellModelSecondaryText(ObservableField<CharSequence> CellModelSecondaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCellModelImageModelImage(ObservableField<Bitmap> CellModelImageModelImage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCellModelImageModelPlaceholder(ObservableField<SGImagePlaceholderModel> CellModelImageModelPlaceholder, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x20 drives only the placeholder drawable step on the image.
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCellModelWeight(ObservableFloat CellModelWeight, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x40 drives only the container's vertical bias.
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCellModelColorRes(ObservableInt CellModelColorRes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x80 comes from the field returned by getPrimaryTextColor and drives the
                // title's text colour resource.
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCellModelSplitSize(ObservableInt CellModelSplitSize, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCellModelMinHeight(ObservableInt CellModelMinHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCellModelTopMargin(ObservableInt CellModelTopMargin, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCellModelSecondaryTextType(ObservableField<SGTextType> CellModelSecondaryTextType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCellModelImageModelCount(ObservableInt CellModelImageModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1000 is in both 0xd030 and 0xd000, so the image model is fetched again
                // before its count field is re-read.
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCellModelPrimaryText(ObservableField<CharSequence> CellModelPrimaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2000 is in mask 0xe000, which drives both the title text and the image
                // content description.
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copies and clears the flags under the lock, so a change arriving while views are updated
        // sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each plain value starts at null, 0 or 0f, which is what a view receives when the model
        // or one of its fields is null.
        String cellModelLabel = null;
        SGTextType cellModelPrimaryTextType = null;
        int cellModelVisibility = 0;
        CharSequence cellModelSecondaryText = null;
        android.graphics.Bitmap cellModelImageModelImage = null;
        nz.co.belretro.droidbanking.styleguide.drawable.models.SGImagePlaceholderModel cellModelImageModelPlaceholder = null;
        float cellModelWeight = 0f;
        int cellModelColorRes = 0;
        int cellModelSplitSize = 0;
        int cellModelMinHeight = 0;
        int cellModelTopMargin = 0;
        SGTextType cellModelSecondaryTextType = null;
        ContentStateModel cellModelImageModel = null;
        CharSequence cellModelPrimaryText = null;
        ObservableInt cellModelVisibility1 = null;
        ObservableField<String> cellModelLabel1 = null;
        ObservableField<SGTextType> cellModelPrimaryTextType1 = null;
        SGCellBaseDataTwoDModel cellModel = this.cellModel;
        ObservableField<CharSequence> cellModelSecondaryText1 = null;
        ObservableField<Bitmap> cellModelImageModelImage1 = null;
        ObservableField<SGImagePlaceholderModel> cellModelImageModelPlaceholder1 = null;
        ObservableFloat cellModelWeight1 = null;
        ObservableField<SGTextType> cellModelSecondaryTextType1 = null;
        ObservableField<CharSequence> cellModelPrimaryText1 = null;
        ObservableInt cellModelImageModelCount = null;
        ObservableInt cellModelColorRes1 = null;
        ObservableInt cellModelSplitSize1 = null;
        ObservableInt cellModelMinHeight1 = null;
        ObservableInt cellModelTopMargin1 = null;
        int cellModelImageModelCount1 = 0;

        // Example: if only the label changed, dirtyFlags is 0x1; 0x1 & 0xc001 is nonzero, while
        // every other mask gives zero, so only this read and the transition name write run.
        if ((dirtyFlags & 0xc001L) != 0) {


                if (cellModel != null) {
                    // read cellModel.label
                    cellModelLabel1 = cellModel.getLabel();
                }
                // Moves listener slot 0 onto the current field, or off any field when it is null,
                // so a replaced model's old field no longer marks this binding dirty.
                updateRegistration(0, cellModelLabel1);


                if (cellModelLabel1 != null) {
                    // read cellModel.label.get()
                    cellModelLabel = cellModelLabel1.get();
                }
            }
            if ((dirtyFlags & 0xc002L) != 0) {


                if (cellModel != null) {
                    // read cellModel.primaryTextType
                    cellModelPrimaryTextType1 = cellModel.getPrimaryTextType();
                }
                updateRegistration(1, cellModelPrimaryTextType1);


                if (cellModelPrimaryTextType1 != null) {
                    // read cellModel.primaryTextType.get()
                    cellModelPrimaryTextType = cellModelPrimaryTextType1.get();
                }
            }
            if ((dirtyFlags & 0xc004L) != 0) {


                if (cellModel != null) {
                    // read cellModel.visibility
                    cellModelVisibility1 = cellModel.getVisibility();
                }
                updateRegistration(2, cellModelVisibility1);


                if (cellModelVisibility1 != null) {
                    // read cellModel.visibility.get()
                    cellModelVisibility = cellModelVisibility1.get();
                }
            }
            if ((dirtyFlags & 0xc008L) != 0) {


                if (cellModel != null) {
                    // read cellModel.secondaryText
                    cellModelSecondaryText1 = cellModel.getSecondaryText();
                }
                updateRegistration(3, cellModelSecondaryText1);


                if (cellModelSecondaryText1 != null) {
                    // read cellModel.secondaryText.get()
                    cellModelSecondaryText = cellModelSecondaryText1.get();
                }
            }
            if ((dirtyFlags & 0xc040L) != 0) {


                if (cellModel != null) {
                    // read cellModel.weight
                    cellModelWeight1 = cellModel.getWeight();
                }
                updateRegistration(6, cellModelWeight1);


                if (cellModelWeight1 != null) {
                    // read cellModel.weight.get()
                    cellModelWeight = cellModelWeight1.get();
                }
            }
            if ((dirtyFlags & 0xc080L) != 0) {


                if (cellModel != null) {
                    // read cellModel.colorRes
                    cellModelColorRes1 = cellModel.getPrimaryTextColor();
                }
                updateRegistration(7, cellModelColorRes1);


                if (cellModelColorRes1 != null) {
                    // read cellModel.colorRes.get()
                    cellModelColorRes = cellModelColorRes1.get();
                }
            }
            if ((dirtyFlags & 0xc100L) != 0) {


                if (cellModel != null) {
                    // read cellModel.splitSize
                    cellModelSplitSize1 = cellModel.getSplitSize();
                }
                updateRegistration(8, cellModelSplitSize1);


                if (cellModelSplitSize1 != null) {
                    // read cellModel.splitSize.get()
                    cellModelSplitSize = cellModelSplitSize1.get();
                }
            }
            if ((dirtyFlags & 0xc200L) != 0) {


                if (cellModel != null) {
                    // read cellModel.minHeight
                    cellModelMinHeight1 = cellModel.getMinHeight();
                }
                updateRegistration(9, cellModelMinHeight1);


                if (cellModelMinHeight1 != null) {
                    // read cellModel.minHeight.get()
                    cellModelMinHeight = cellModelMinHeight1.get();
                }
            }
            if ((dirtyFlags & 0xc400L) != 0) {


                if (cellModel != null) {
                    // read cellModel.topMargin
                    cellModelTopMargin1 = cellModel.getTopMargin();
                }
                updateRegistration(10, cellModelTopMargin1);


                if (cellModelTopMargin1 != null) {
                    // read cellModel.topMargin.get()
                    cellModelTopMargin = cellModelTopMargin1.get();
                }
            }
            if ((dirtyFlags & 0xc800L) != 0) {


                if (cellModel != null) {
                    // read cellModel.secondaryTextType
                    cellModelSecondaryTextType1 = cellModel.getSecondaryTextType();
                }
                updateRegistration(11, cellModelSecondaryTextType1);


                if (cellModelSecondaryTextType1 != null) {
                    // read cellModel.secondaryTextType.get()
                    cellModelSecondaryTextType = cellModelSecondaryTextType1.get();
                }
            }
            // 0xd030 joins bits 0x10, 0x20 and 0x1000 with the model and invalidate bits, so the
            // image model is fetched when any of its three fields, or the model, may have changed.
            if ((dirtyFlags & 0xd030L) != 0) {


                // image, placeholder and count are read straight from fields of the image model,
                // and a null image model leaves all three at their defaults.
                if (cellModel != null) {
                    // read cellModel.imageModel
                    cellModelImageModel = cellModel.getImageModel();
                }


                if ((dirtyFlags & 0xc010L) != 0) {

                        if (cellModelImageModel != null) {
                            // read cellModel.imageModel.image
                            cellModelImageModelImage1 = cellModelImageModel.image;
                        }
                        updateRegistration(4, cellModelImageModelImage1);


                        if (cellModelImageModelImage1 != null) {
                            // read cellModel.imageModel.image.get()
                            cellModelImageModelImage = cellModelImageModelImage1.get();
                        }
                }
                if ((dirtyFlags & 0xc020L) != 0) {

                        if (cellModelImageModel != null) {
                            // read cellModel.imageModel.placeholder
                            cellModelImageModelPlaceholder1 = cellModelImageModel.placeholder;
                        }
                        updateRegistration(5, cellModelImageModelPlaceholder1);


                        if (cellModelImageModelPlaceholder1 != null) {
                            // read cellModel.imageModel.placeholder.get()
                            cellModelImageModelPlaceholder = cellModelImageModelPlaceholder1.get();
                        }
                }
                // Mask 0xd000 covers only the count bit with the model and invalidate bits, so an
                // image or placeholder change alone does not re-read the count.
                if ((dirtyFlags & 0xd000L) != 0) {

                        if (cellModelImageModel != null) {
                            // read cellModel.imageModel.count
                            cellModelImageModelCount = cellModelImageModel.count;
                        }
                        updateRegistration(12, cellModelImageModelCount);


                        if (cellModelImageModelCount != null) {
                            // read cellModel.imageModel.count.get()
                            cellModelImageModelCount1 = cellModelImageModelCount.get();
                        }
                }
            }
            // The primary text feeds two views, so both writes below share this one mask.
            if ((dirtyFlags & 0xe000L) != 0) {


                if (cellModel != null) {
                    // read cellModel.primaryText
                    cellModelPrimaryText1 = cellModel.getPrimaryText();
                }
                updateRegistration(13, cellModelPrimaryText1);


                if (cellModelPrimaryText1 != null) {
                    // read cellModel.primaryText.get()
                    cellModelPrimaryText = cellModelPrimaryText1.get();
                }
            }
        // batch finished
        if ((dirtyFlags & 0xe000L) != 0) {
            // api target 1

            if (getBuildSdkInt() >= 4) {
                // The title text doubles as the image's content description, so the two stay
                // identical.
                this.image.setContentDescription(cellModelPrimaryText);
            }
            TextViewBindingAdapter.setText(this.title, cellModelPrimaryText);
        }
        // setImageBitmap with a null bitmap clears the image, which is what a null image model or
        // null bitmap gives.
        if ((dirtyFlags & 0xc010L) != 0) {
            // api target 1

            this.image.setImageBitmap(cellModelImageModelImage);
        }
        // The count value, or 0 when it is missing, is passed to bindImageResource for the image.
        if ((dirtyFlags & 0xd000L) != 0) {
            // api target 1

            ViewBindingAdapters.bindImageResource(this.image, cellModelImageModelCount1);
        }
        // When this runs together with the bitmap step, as after a new model, setImageDrawable
        // comes later and a non-null placeholder replaces the bitmap just set.
        if ((dirtyFlags & 0xc020L) != 0) {
            // api target 1

            if(cellModelImageModelPlaceholder != null) {
                // The placeholder drawable is built from the image view's own context each time,
                // so a new PlaceholderDrawable replaces the previous one on each change.
                android.widget.ImageView viewGroup = this.image;
                this.image.setImageDrawable(new PlaceholderDrawable(viewGroup.getContext(), cellModelImageModelPlaceholder));
            }
        }
        // A null label sets a null transition name; the API 21 check skips this write on older
        // platforms.
        if ((dirtyFlags & 0xc001L) != 0) {
            // api target 21

            if (getBuildSdkInt() >= 21) {
                this.container.setTransitionName(cellModelLabel);
            }
        }
        // The raw int from the model is passed straight to setVisibility, and 0 when the model or
        // field is null.
        if ((dirtyFlags & 0xc004L) != 0) {
            // api target 1

            this.container.setVisibility(cellModelVisibility);
        }
        // The container's layout params must be ConstraintLayout.LayoutParams, or this cast
        // throws; the weight is stored as the container's vertical bias.
        if ((dirtyFlags & 0xc040L) != 0) {
            // api target 1

            ((ConstraintLayout.LayoutParams)this.container.getLayoutParams()).verticalBias = cellModelWeight;
        }
        // The split size value is handed to bindConstraintGuidePercent for the guideline; the int
        // read from the model is passed as is.
        if ((dirtyFlags & 0xc100L) != 0) {
            // api target 1

            ViewBindingAdapters.bindConstraintGuidePercent(this.guideline, cellModelSplitSize);
        }
        // The min height value is passed to bindDrawableRight on the title, as the top margin
        // value is for the subtitle below.
        if ((dirtyFlags & 0xc200L) != 0) {
            // api target 1

            ViewBindingAdapters.bindDrawableRight(this.title, cellModelMinHeight);
        }
        // Text type and colour are applied to the title in separate steps, each only when its own
        // bit or the model bits are set.
        if ((dirtyFlags & 0xc002L) != 0) {
            // api target 1

            TextTypeBindingAdapter.setTextType(this.title, cellModelPrimaryTextType);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            // api target 1

            this.title.setTextColourResource(cellModelColorRes);
        }
        // The secondary text is set on the subtitle; a null model or field gives null text.
        if ((dirtyFlags & 0xc008L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.subtitle, cellModelSecondaryText);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            // api target 1

            ViewBindingAdapters.bindDrawableRight(this.subtitle, cellModelTopMargin);
        }
        // Final step of the pass: the subtitle's text type, null when the model or field is
        // missing.
        if ((dirtyFlags & 0xc800L) != 0) {
            // api target 1

            TextTypeBindingAdapter.setTextType(this.subtitle, cellModelSecondaryTextType);
        }
    }
}
