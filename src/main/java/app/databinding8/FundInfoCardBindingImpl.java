/*
 * Binds the fund info card to a card model. Six labels and the title each show one of the model's
 * observable strings and hide when that string is empty. The icon takes its bitmap, visibility,
 * image resource and size from the model and its info cell. Listeners on the thirteen observables,
 * setModel and invalidateAll only set bits in dirtyFlags and request a rebind. executeBindings
 * takes the bits under the lock, reads only the dirty values, re-registers each listener on its
 * current observable, then writes only the views whose bits were set. Bits 0x1 to 0x1000 match
 * local field ids 0 to 12, 0x2000 means a new model and 0x4000 a full invalidate.
 */
package app.databinding8;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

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
import nz.co.belretro.droidbanking.seldetec.common.logic.SeldeTecFundInfoCardModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class FundInfoCardBindingImpl extends FundInfoCardBinding {
    /**
     * Starts with every bit set, so a rebind is pending before the constructor's invalidateAll
     * narrows the value to 0x4000.
     */
    public long dirtyFlags = -1;
    /**
     * Labels one to six show fund name, balance, units, price, value and return; the inherited
     * title shows the fund code.
     */
    @NonNull
    public final SGTextView labelOne;
    @NonNull
    public final SGTextView labelTwo;
    @NonNull
    public final SGTextView labelThree;
    @NonNull
    public final SGTextView labelFour;
    @NonNull
    public final SGTextView labelFive;
    @NonNull
    public final SGTextView labelSix;

    public FundInfoCardBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, null));
    }

    /**
     * Index 0 is the root FrameLayout, 1 the icon, 3 the title, and 2 and 4 to 8 the six labels;
     * mapBindings was asked for nine slots to hold them.
     */
    private FundInfoCardBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(root, (ImageView) bindings[1], bindingComponent, (SGTextView) bindings[3]);
        this.icon.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.labelOne = (SGTextView) bindings[2];
        this.labelOne.setTag(null);
        this.labelTwo = (SGTextView) bindings[4];
        this.labelTwo.setTag(null);
        this.labelThree = (SGTextView) bindings[5];
        this.labelThree.setTag(null);
        this.labelFour = (SGTextView) bindings[6];
        this.labelFour.setTag(null);
        this.labelFive = (SGTextView) bindings[7];
        this.labelFive.setTag(null);
        this.labelSix = (SGTextView) bindings[8];
        this.labelSix.setTag(null);
        this.title.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    /**
     * Sets bit 0x2000 and reports id 4, the id that setVariable routes here. A null model is
     * stored as given, and on the next pass every value read from it falls back to its default.
     */
    @Override
    public final void setModel(@Nullable SeldeTecFundInfoCardModel model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x2000;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Replaces the bits instead of ORing them; 0x4000 alone is enough because every mask tested in
     * executeBindings includes it.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16384;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 4 is handled; any other id returns false and stores nothing.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setModel((SeldeTecFundInfoCardModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Dispatches by the local slot number given to updateRegistration in executeBindings. Each
     * case here must use the same number as that registration, or a change would mark the wrong
     * view dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelReturnText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeModelFundCodeText((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeModelPriceText((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeModelFundNameText((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeModelInfoCellImageHeight((ObservableInt) object, fieldId);
            case 5:
                return onChangeModelInfoCellLabel((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeModelBalanceText((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeModelInfoCellImage((ObservableField<Bitmap>) object, fieldId);
            case 8:
                return onChangeModelUnitsText((ObservableField<String>) object, fieldId);
            case 9:
                return onChangeModelInfoCellImageWidth((ObservableInt) object, fieldId);
            case 10:
                return onChangeModelValueText((ObservableField<String>) object, fieldId);
            case 11:
                return onChangeModelInfoCellCount((ObservableInt) object, fieldId);
            case 12:
                return onChangeModelInfoCellHasContent((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 sets the bit and returns true, and the handlers below follow the same
     * pattern with their own bits. Slot 0, bit 0x1, feeds labelSix.
     */
    private boolean onChangeModelReturnText(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, bit 0x2, feeds the title.
     */
    private boolean onChangeModelFundCodeText(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, bit 0x4, feeds labelFour.
     */
    private boolean onChangeModelPriceText(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, bit 0x8, feeds labelOne.
     */
    private boolean onChangeModelFundNameText(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, bit 0x10: the model's imageHeight, applied as the icon's layout height.
     */
    private boolean onChangeModelInfoCellImageHeight(ObservableInt ObservableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, bit 0x20: the info cell label; no view write in executeBindings tests this bit.
     */
    private boolean onChangeModelInfoCellLabel(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6, bit 0x40, feeds labelTwo.
     */
    private boolean onChangeModelBalanceText(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7, bit 0x80: the info cell bitmap that is set on the icon.
     */
    private boolean onChangeModelInfoCellImage(ObservableField<Bitmap> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8, bit 0x100, feeds labelThree.
     */
    private boolean onChangeModelUnitsText(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9, bit 0x200: the model's imageWidth, applied as the icon's layout width.
     */
    private boolean onChangeModelInfoCellImageWidth(ObservableInt ObservableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10, bit 0x400, feeds labelFive.
     */
    private boolean onChangeModelValueText(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11, bit 0x800: the info cell count, passed to bindImageResource for the icon.
     */
    private boolean onChangeModelInfoCellCount(ObservableInt ObservableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12, bit 0x1000: the info cell hasContent flag, which drives the icon's visibility.
     */
    private boolean onChangeModelInfoCellHasContent(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copying and zeroing the flags under the lock lets listeners on other threads set bits
        // during the pass, and those bits survive for the next pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults stand in for a missing model or field: 0 for sizes and count, false for
        // hasContent, and null for the texts and the bitmap. Each visible flag stays false until
        // its block computes it.
        int modelInfoCellCount = 0;
        int modelInfoCellImageHeight = 0;
        int modelInfoCellImageWidth = 0;
        boolean modelInfoCellHasContent = false;

        String modelBalanceText = null;
        boolean modelBalanceTextVisible = false;
        String modelValueText = null;
        boolean modelValueTextVisible = false;
        String modelReturnText = null;
        boolean modelReturnTextVisible = false;
        String modelFundCodeText = null;
        boolean modelFundCodeTextVisible = false;
        String modelPriceText = null;
        boolean modelPriceTextVisible = false;
        ContentStateModel modelInfoCell = null;
        String modelUnitsText = null;
        boolean modelUnitsTextVisible = false;
        Bitmap modelInfoCellImage = null;
        String modelFundNameText = null;
        boolean modelFundNameTextVisible = false;
        SeldeTecFundInfoCardModel model = this.model;

        // Mask 0x7fff covers all fifteen bits. Example: after only the price changed the flags are
        // 0x4, so the info cell block (0x78a0) and every other text block are skipped and only
        // labelFour is written.
        if ((dirtyFlags & 0x7fff) != 0) {

            // Mask 0x78a0 joins the four info cell bits (0x20, 0x80, 0x800, 0x1000) with the model
            // and invalidate bits, so infoCell is fetched only when one of its fields or the whole
            // model may have changed.
            if ((dirtyFlags & 0x78a0) != 0) {
                if (model != null) {
                    modelInfoCell = model.infoCell;
                }

                // Registering on every pass moves the slot 5 listener to the current infoCell's
                // label when the model or cell is replaced; registering null removes it.
                if ((dirtyFlags & 0x6020) != 0) {
                    ObservableField<String> modelInfoCellLabel = null;
                    if (modelInfoCell != null) {
                        modelInfoCellLabel = modelInfoCell.label;
                    }
                    updateRegistration(5, modelInfoCellLabel);
                    if (modelInfoCellLabel != null) {
                        // the label is observed but not bound to any view
                        modelInfoCellLabel.get();
                    }
                }

                // A null infoCell or image field leaves the bitmap null, and the icon then
                // receives that null.
                if ((dirtyFlags & 0x6080) != 0) {
                    ObservableField<Bitmap> modelInfoCellImageField = null;
                    if (modelInfoCell != null) {
                        modelInfoCellImageField = modelInfoCell.image;
                    }
                    updateRegistration(7, modelInfoCellImageField);
                    if (modelInfoCellImageField != null) {
                        modelInfoCellImage = modelInfoCellImageField.get();
                    }
                }

                // Without an infoCell the count stays 0 when passed to bindImageResource.
                if ((dirtyFlags & 0x6800) != 0) {
                    ObservableInt modelInfoCellCountField = null;
                    if (modelInfoCell != null) {
                        modelInfoCellCountField = modelInfoCell.count;
                    }
                    updateRegistration(11, modelInfoCellCountField);
                    if (modelInfoCellCountField != null) {
                        modelInfoCellCount = modelInfoCellCountField.get();
                    }
                }

                // Without an infoCell hasContent stays false, so the icon's visibility is set from
                // false.
                if ((dirtyFlags & 0x7000) != 0) {
                    ObservableBoolean modelInfoCellHasContentField = null;
                    if (modelInfoCell != null) {
                        modelInfoCellHasContentField = modelInfoCell.hasContent;
                    }
                    updateRegistration(12, modelInfoCellHasContentField);
                    if (modelInfoCellHasContentField != null) {
                        modelInfoCellHasContent = modelInfoCellHasContentField.get();
                    }
                }
            }

            // Each text follows the same visibility rule: a non-empty string is visible, an empty
            // one is not, and a null string counts as visible. Examples: "abc" gives true, ""
            // gives false, and null gives true while null text is set.
            if ((dirtyFlags & 0x6001) != 0) {
                ObservableField<String> modelReturnTextField = null;
                if (model != null) {
                    modelReturnTextField = model.returnText;
                }
                updateRegistration(0, modelReturnTextField);
                if (modelReturnTextField != null) {
                    modelReturnText = modelReturnTextField.get();
                }
                modelReturnTextVisible = !(modelReturnText != null ? modelReturnText.isEmpty() : false);
            }

            if ((dirtyFlags & 0x6002) != 0) {
                ObservableField<String> modelFundCodeTextField = null;
                if (model != null) {
                    modelFundCodeTextField = model.fundCodeText;
                }
                updateRegistration(1, modelFundCodeTextField);
                if (modelFundCodeTextField != null) {
                    modelFundCodeText = modelFundCodeTextField.get();
                }
                modelFundCodeTextVisible = !(modelFundCodeText != null ? modelFundCodeText.isEmpty() : false);
            }

            if ((dirtyFlags & 0x6004) != 0) {
                ObservableField<String> modelPriceTextField = null;
                if (model != null) {
                    modelPriceTextField = model.priceText;
                }
                updateRegistration(2, modelPriceTextField);
                if (modelPriceTextField != null) {
                    modelPriceText = modelPriceTextField.get();
                }
                modelPriceTextVisible = !(modelPriceText != null ? modelPriceText.isEmpty() : false);
            }

            if ((dirtyFlags & 0x6008) != 0) {
                ObservableField<String> modelFundNameTextField = null;
                if (model != null) {
                    modelFundNameTextField = model.fundNameText;
                }
                updateRegistration(3, modelFundNameTextField);
                if (modelFundNameTextField != null) {
                    modelFundNameText = modelFundNameTextField.get();
                }
                modelFundNameTextVisible = !(modelFundNameText != null ? modelFundNameText.isEmpty() : false);
            }

            // Height is read from the model itself, not from infoCell; a missing model or field
            // yields 0.
            if ((dirtyFlags & 0x6010) != 0) {
                ObservableInt modelInfoCellImageHeightField = null;
                if (model != null) {
                    modelInfoCellImageHeightField = model.imageHeight;
                }
                updateRegistration(4, modelInfoCellImageHeightField);
                if (modelInfoCellImageHeightField != null) {
                    modelInfoCellImageHeight = modelInfoCellImageHeightField.get();
                }
            }

            if ((dirtyFlags & 0x6040) != 0) {
                ObservableField<String> modelBalanceTextField = null;
                if (model != null) {
                    modelBalanceTextField = model.balanceText;
                }
                updateRegistration(6, modelBalanceTextField);
                if (modelBalanceTextField != null) {
                    modelBalanceText = modelBalanceTextField.get();
                }
                modelBalanceTextVisible = !(modelBalanceText != null ? modelBalanceText.isEmpty() : false);
            }

            if ((dirtyFlags & 0x6100) != 0) {
                ObservableField<String> modelUnitsTextField = null;
                if (model != null) {
                    modelUnitsTextField = model.unitsText;
                }
                updateRegistration(8, modelUnitsTextField);
                if (modelUnitsTextField != null) {
                    modelUnitsText = modelUnitsTextField.get();
                }
                modelUnitsTextVisible = !(modelUnitsText != null ? modelUnitsText.isEmpty() : false);
            }

            // Width also comes from the model and is 0 when absent.
            if ((dirtyFlags & 0x6200) != 0) {
                ObservableInt modelInfoCellImageWidthField = null;
                if (model != null) {
                    modelInfoCellImageWidthField = model.imageWidth;
                }
                updateRegistration(9, modelInfoCellImageWidthField);
                if (modelInfoCellImageWidthField != null) {
                    modelInfoCellImageWidth = modelInfoCellImageWidthField.get();
                }
            }

            if ((dirtyFlags & 0x6400) != 0) {
                ObservableField<String> modelValueTextField = null;
                if (model != null) {
                    modelValueTextField = model.valueText;
                }
                updateRegistration(10, modelValueTextField);
                if (modelValueTextField != null) {
                    modelValueText = modelValueTextField.get();
                }
                modelValueTextVisible = !(modelValueText != null ? modelValueText.isEmpty() : false);
            }
        }
        // Writes happen in a second phase after all reads. When several icon bits are set in one
        // pass, the bitmap is applied first, then visibility, then the image resource from count,
        // then width and height.
        if ((dirtyFlags & 0x6080) != 0) {
            this.icon.setImageBitmap(modelInfoCellImage);
        }
        if ((dirtyFlags & 0x7000) != 0) {
            ViewBindingAdapters.setVisibility(this.icon, modelInfoCellHasContent);
        }
        if ((dirtyFlags & 0x6800) != 0) {
            ViewBindingAdapters.bindImageResource(this.icon, modelInfoCellCount);
        }
        if ((dirtyFlags & 0x6200) != 0) {
            ViewBindingAdapters.bindLayoutWidth(modelInfoCellImageWidth, this.icon);
        }
        if ((dirtyFlags & 0x6010) != 0) {
            ViewBindingAdapters.bindLayoutHeight(modelInfoCellImageHeight, this.icon);
        }
        // Each text view gets its text and its visibility under the same bit, so the two are
        // updated together in every pass.
        if ((dirtyFlags & 0x6008) != 0) {
            TextViewBindingAdapter.setText(this.labelOne, modelFundNameText);
            ViewBindingAdapters.setVisibility(this.labelOne, modelFundNameTextVisible);
        }
        if ((dirtyFlags & 0x6040) != 0) {
            TextViewBindingAdapter.setText(this.labelTwo, modelBalanceText);
            ViewBindingAdapters.setVisibility(this.labelTwo, modelBalanceTextVisible);
        }
        if ((dirtyFlags & 0x6100) != 0) {
            TextViewBindingAdapter.setText(this.labelThree, modelUnitsText);
            ViewBindingAdapters.setVisibility(this.labelThree, modelUnitsTextVisible);
        }
        if ((dirtyFlags & 0x6004) != 0) {
            TextViewBindingAdapter.setText(this.labelFour, modelPriceText);
            ViewBindingAdapters.setVisibility(this.labelFour, modelPriceTextVisible);
        }
        if ((dirtyFlags & 0x6400) != 0) {
            TextViewBindingAdapter.setText(this.labelFive, modelValueText);
            ViewBindingAdapters.setVisibility(this.labelFive, modelValueTextVisible);
        }
        if ((dirtyFlags & 0x6001) != 0) {
            TextViewBindingAdapter.setText(this.labelSix, modelReturnText);
            ViewBindingAdapters.setVisibility(this.labelSix, modelReturnTextVisible);
        }
        if ((dirtyFlags & 0x6002) != 0) {
            TextViewBindingAdapter.setText(this.title, modelFundCodeText);
            ViewBindingAdapters.setVisibility(this.title, modelFundCodeTextVisible);
        }
    }

}
