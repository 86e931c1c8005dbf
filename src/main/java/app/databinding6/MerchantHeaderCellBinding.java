/*
 * Binds a merchant header cell model to an icon, a title, a subtitle and an amount text whose
 * color follows the model's category color. Each of the model's five observable fields owns one
 * dirty bit and one listener slot. Field callbacks, setCellModel and invalidateAll OR their bit
 * into mDirtyFlags and request a rebind. executeBindings takes and clears the bits, re-reads only
 * the fields whose mask matches, re-registers their listeners and then writes only the affected
 * views, so a change to one field touches only its own view.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import nz.co.belretro.droidbanking.activity.R;
import nz.co.belretro.droidbanking.activity.category.merchant.logic.MerchantTransactionHeaderCellModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class MerchantHeaderCellBinding extends MerchantHeaderBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 5 is found through R.id.container. The other slots of the six hold the root, the
        // icon, the title, the subtitle and the amount.
        sViewsWithIds.put(R.id.container, 5);
    }
    @NonNull
    public final SGTextView amount;
    @NonNull
    public final SGTextView subtitle;
    @NonNull
    public final SGTextView title;
    /**
     * The bits are 0x1 category color, 0x2 logo, 0x4 merchant name, 0x8 amount, 0x10 date, 0x20
     * model replaced and 0x40 full invalidation. The constructor's call to invalidateAll replaces
     * the -1 start value.
     */
    public long mDirtyFlags = -1L;

    public MerchantHeaderCellBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private MerchantHeaderCellBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The icon is in slot 1 and is handed to the base class, which owns it. Slots 2, 3 and 4
        // are the title, the subtitle and the amount, and slot 0 is the root layout.
        super(bindingComponent, root, (ImageView) bindings[1]);
        this.amount = (SGTextView) bindings[4];
        this.amount.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.icon.setTag(null);
        LinearLayout containerWrapper = (LinearLayout) bindings[5];
        this.subtitle = (SGTextView) bindings[3];
        this.subtitle.setTag(null);
        this.title = (SGTextView) bindings[2];
        this.title.setTag(null);
        // invalidateAll sets 0x40, which every field mask includes, so the first pass reads all
        // five fields and fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 4 is the cell model, the same id setCellModel passes to notifyPropertyChanged; any
        // other id returns false.
        if (4 == variableId) {
            setCellModel((MerchantTransactionHeaderCellModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 is the
        // category color, 1 the logo, 2 the merchant name, 3 the amount and 4 the date.
        switch (localFieldId) {
            case 0:
                return onChangeCellModelCategoryColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1:
                return onChangeCellModelLogo((androidx.databinding.ObservableField<android.graphics.Bitmap>) object, fieldId);
            case 2:
                return onChangeCellModelMerchantName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeCellModelAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangeCellModelDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCellModelCategoryColor(androidx.databinding.ObservableField<java.lang.Integer> CellModelCategoryColor, int fieldId) {
        // Only fieldId 0 marks the field dirty; any other field id is ignored and returns false.
        // The four handlers below follow the same rule, each with its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCellModelLogo(androidx.databinding.ObservableField<android.graphics.Bitmap> CellModelLogo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCellModelMerchantName(androidx.databinding.ObservableField<java.lang.String> CellModelMerchantName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCellModelAmount(androidx.databinding.ObservableField<java.lang.String> CellModelAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCellModelDate(androidx.databinding.ObservableField<java.lang.String> CellModelDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags under the lock means a change that arrives during
            // this pass sets new bits for the next pass and is not lost.
            mDirtyFlags = 0;
        }
        android.graphics.Bitmap cellModelLogo = null;
        java.lang.String cellModelMerchantName = null;
        java.lang.String cellModelAmount = null;
        java.lang.String cellModelDate = null;
        MerchantTransactionHeaderCellModel cellModel = mCellModel;
        androidx.databinding.ObservableField<java.lang.Integer> cellModelCategoryColorAndroidxDatabindingObservableFieldInteger = null;
        java.lang.Integer cellModelCategoryColorGet = null;
        int cellModelCategoryColorAmountColor = 0;
        androidx.databinding.ObservableField<android.graphics.Bitmap> cellModelLogoAndroidxDatabindingObservableFieldBitmap = null;
        androidx.databinding.ObservableField<java.lang.String> cellModelMerchantNameAndroidxDatabindingObservableFieldString = null;
        androidx.databinding.ObservableField<java.lang.String> cellModelAmountAndroidxDatabindingObservableFieldString = null;
        androidx.databinding.ObservableField<java.lang.String> cellModelDateAndroidxDatabindingObservableFieldString = null;

        // 0x7f covers every bit. Each inner mask joins one field bit with 0x20 and 0x40, so
        // replacing the model or invalidating re-reads every field. Example: if only the amount
        // changed, dirtyFlags is 0x8; 0x68 matches but 0x61 does not, so the amount text is reset
        // and its color is left alone.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (cellModel != null) {
                        // read cellModel.categoryColor
                        cellModelCategoryColorAndroidxDatabindingObservableFieldInteger = cellModel.categoryColor;
                    }
                    // Points slot 0 at the current category color field, which is null when the
                    // model is null.
                    updateRegistration(0, cellModelCategoryColorAndroidxDatabindingObservableFieldInteger);


                    if (cellModelCategoryColorAndroidxDatabindingObservableFieldInteger != null) {
                        // read cellModel.categoryColor.get()
                        cellModelCategoryColorGet = cellModelCategoryColorAndroidxDatabindingObservableFieldInteger.get();
                    }
                // safeUnbox turns a null color, whether the model, the field or the value is
                // missing, into 0, and setTextColourResource then receives that 0.
                cellModelCategoryColorAmountColor = androidx.databinding.ViewDataBinding.safeUnbox(cellModelCategoryColorGet);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (cellModel != null) {
                        // read cellModel.logo
                        cellModelLogoAndroidxDatabindingObservableFieldBitmap = cellModel.logo;
                    }
                    // Slot 1 tracks the logo field; a missing model, field or value leaves
                    // cellModelLogo null for setImageBitmap.
                    updateRegistration(1, cellModelLogoAndroidxDatabindingObservableFieldBitmap);


                    if (cellModelLogoAndroidxDatabindingObservableFieldBitmap != null) {
                        // read cellModel.logo.get()
                        cellModelLogo = cellModelLogoAndroidxDatabindingObservableFieldBitmap.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (cellModel != null) {
                        // read cellModel.merchantName
                        cellModelMerchantNameAndroidxDatabindingObservableFieldString = cellModel.merchantName;
                    }
                    // Slot 2 tracks the merchant name, which is written to the title view.
                    updateRegistration(2, cellModelMerchantNameAndroidxDatabindingObservableFieldString);


                    if (cellModelMerchantNameAndroidxDatabindingObservableFieldString != null) {
                        // read cellModel.merchantName.get()
                        cellModelMerchantName = cellModelMerchantNameAndroidxDatabindingObservableFieldString.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (cellModel != null) {
                        // read cellModel.amount
                        cellModelAmountAndroidxDatabindingObservableFieldString = cellModel.amount;
                    }
                    updateRegistration(3, cellModelAmountAndroidxDatabindingObservableFieldString);


                    if (cellModelAmountAndroidxDatabindingObservableFieldString != null) {
                        // read cellModel.amount.get()
                        cellModelAmount = cellModelAmountAndroidxDatabindingObservableFieldString.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (cellModel != null) {
                        // read cellModel.date
                        cellModelDateAndroidxDatabindingObservableFieldString = cellModel.date;
                    }
                    // Slot 4 tracks the date, which is written to the subtitle view.
                    updateRegistration(4, cellModelDateAndroidxDatabindingObservableFieldString);


                    if (cellModelDateAndroidxDatabindingObservableFieldString != null) {
                        // read cellModel.date.get()
                        cellModelDate = cellModelDateAndroidxDatabindingObservableFieldString.get();
                    }
            }
        }
        // Views are written only for masks that matched above, so views of unchanged fields keep
        // their current content.
        if ((dirtyFlags & 0x62L) != 0) {
            this.icon.setImageBitmap(cellModelLogo);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, cellModelMerchantName);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amount, cellModelAmount);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Uses the 0x61 mask, so the amount color is reapplied only for a category color
            // change, a new model or a full invalidation.
            this.amount.setTextColourResource(cellModelCategoryColorAmountColor);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, cellModelDate);
        }
    }

    @Override
    public final void setCellModel(@Nullable MerchantTransactionHeaderCellModel CellModel) {
        this.mCellModel = CellModel;
        synchronized (this) {
            // 0x20 is in every field mask, so the next pass re-reads all five fields from the new
            // model and moves the listeners onto its observables. A null model passes null to each
            // view and 0 as the color.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
}
