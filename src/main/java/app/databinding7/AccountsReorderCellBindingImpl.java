/*
 * Binds an ObsaNixCellModel to a reorderable account cell. The model's name and balance fill the
 * two text views, an ImageModel supplies the right icon as a bitmap or a resource id, and edit
 * mode changes the title's vertical centring. Observable changes and model swaps set bits in
 * mDirtyFlags and request a rebind; executeBindings takes the bits and refreshes only the affected
 * views. Bit layout: 0x1 editMode, 0x2 rightIcon.imageResId, 0x4 balance, 0x8 rightIcon.image,
 * 0x10 name, 0x20 the model, 0x40 full refresh.
 */
package app.databinding7;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.ImageModel;
import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.obsanix.logic.ObsaNixCellModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class AccountsReorderCellBindingImpl extends ObsaNixCellBinding {

    /**
     * Slots 4 and 5 of the six-slot array are found by id, for the cell container and the edit
     * view; the other slots come from binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cellContainer, 4);
        sViewsWithIds.put(R.id.edit, 5);
    }

    /**
     * Locates six slots in the inflated root and hands them to the private constructor, which
     * casts them and passes them to the base class.
     */
    public AccountsReorderCellBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private AccountsReorderCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives slots 5 and 1 as ImageViews and slots 3 and 2 as text views;
        // slot 0 is the root LinearLayout.
        super(bindingComponent, root, (ImageView) bindings[5]
            , (ImageView) bindings[1]
            , (SGTextView) bindings[3]
            , (SGTextView) bindings[2]
            );
        RelativeLayout cellContainer = (RelativeLayout) bindings[4];
        // Binding tags are cleared on the root and the three bound views. The edit view and the
        // container, found by id, are left as they are.
        this.rightIcon.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * 0x40 is part of every mask in executeBindings, so a full pass re-reads all five observables
     * and writes every bound view.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 4. The cast throws ClassCastException for a value of another type,
     * and other ids return false without changing anything.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setObsaNixCellModel((ObsaNixCellModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 0x20 is in every mask, so a new or null model re-reads everything and moves all five
     * listener registrations onto the new model's observables. It also notifies observers of this
     * binding through property 4.
     */
    @Override
    public final void setObsaNixCellModel(@Nullable ObsaNixCellModel obsaNixCellModel) {
        this.obsaNixCellModel = obsaNixCellModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Local ids 0 to 4 match the updateRegistration calls below and set bits 0x1 to 0x10. Each
     * handler accepts only fieldId 0, and returning true schedules a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeObsaNixCellModelEditMode((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeObsaNixCellModelRightIconImageResId((ObservableInt) object, fieldId);
            case 2 :
                return onChangeObsaNixCellModelBalance((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeObsaNixCellModelRightIconImage((ObservableField<Bitmap>) object, fieldId);
            case 4 :
                return onChangeObsaNixCellModelName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObsaNixCellModelEditMode(ObservableBoolean obsaNixCellModelEditMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObsaNixCellModelRightIconImageResId(ObservableInt obsaNixCellModelRightIconImageResId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObsaNixCellModelBalance(ObservableField<String> obsaNixCellModelBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObsaNixCellModelRightIconImage(ObservableField<Bitmap> obsaNixCellModelRightIconImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObsaNixCellModelName(ObservableField<String> obsaNixCellModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: only the balance field changes, giving flags 0x4. Only the 0x64 section runs, and
     * only subtitleText is rewritten.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to 0 under the lock means a change during the view writes sets a new
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int obsaNixCellModelRightIconImageResIdGet = 0;
        Bitmap obsaNixCellModelRightIconImageGet = null;
        boolean obsaNixCellModelEditModeGet = false;
        String obsaNixCellModelNameGet = null;
        ObsaNixCellModel obsaNixCellModel = this.obsaNixCellModel;
        ObservableBoolean        obsaNixCellModelEditMode = null;
        ObservableField<Bitmap>  obsaNixCellModelRightIconImage = null;
        ObservableInt            obsaNixCellModelRightIconImageResId = null;
        String obsaNixCellModelBalanceGet = null;
        ImageModel obsaNixCellModelRightIcon = null;
        ObservableField<String>  obsaNixCellModelName = null;
        ObservableField<String>  obsaNixCellModelBalance = null;

        // 0x7f spans all seven bits, so the reads are skipped only when nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {
                        if (obsaNixCellModel != null) {
                            // read obsaNixCellModel.editMode
                            obsaNixCellModelEditMode = obsaNixCellModel.editMode;
                        }
                        updateRegistration(0, obsaNixCellModelEditMode);


                        if (obsaNixCellModelEditMode != null) {
                            // read obsaNixCellModel.editMode.get()
                            obsaNixCellModelEditModeGet = obsaNixCellModelEditMode.get();
                        }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                        if (obsaNixCellModel != null) {
                            // read obsaNixCellModel.balance
                            obsaNixCellModelBalance = obsaNixCellModel.balance;
                        }
                        updateRegistration(2, obsaNixCellModelBalance);


                        if (obsaNixCellModelBalance != null) {
                            // read obsaNixCellModel.balance.get()
                            obsaNixCellModelBalanceGet = obsaNixCellModelBalance.get();
                        }
            }
            // rightIcon itself is a plain field and is not registered. It is re-read when either
            // of its two observables or the model changes (0x6a = 0x40 | 0x20 | 0x8 | 0x2), so a
            // different ImageModel put on the same model is seen only on such a pass.
            if ((dirtyFlags & 0x6aL) != 0) {

                        if (obsaNixCellModel != null) {
                            // read obsaNixCellModel.rightIcon
                            obsaNixCellModelRightIcon = obsaNixCellModel.rightIcon;
                        }


                        // Inside this section each observable is read only for its own bit.
                        // Example: flags 0x8 read the bitmap but leave the resource id unread at
                        // 0, and the 0x62 write below is skipped, so that 0 is never applied.
                        if ((dirtyFlags & 0x62L) != 0) {
                                    if (obsaNixCellModelRightIcon != null) {
                                        // read obsaNixCellModel.rightIcon.imageResId
                                        obsaNixCellModelRightIconImageResId = obsaNixCellModelRightIcon.imageResId;
                                    }
                                    // Registered even when null, which drops the listener on an
                                    // observable that belonged to a previous ImageModel.
                                    updateRegistration(1, obsaNixCellModelRightIconImageResId);


                                    if (obsaNixCellModelRightIconImageResId != null) {
                                        // read obsaNixCellModel.rightIcon.imageResId.get()
                                        obsaNixCellModelRightIconImageResIdGet = obsaNixCellModelRightIconImageResId.get();
                                    }
                        }
                        if ((dirtyFlags & 0x68L) != 0) {


                                    if (obsaNixCellModelRightIcon != null) {
                                        // read obsaNixCellModel.rightIcon.image
                                        obsaNixCellModelRightIconImage = obsaNixCellModelRightIcon.image;
                                    }
                                    updateRegistration(3, obsaNixCellModelRightIconImage);


                                    if (obsaNixCellModelRightIconImage != null) {
                                        // read obsaNixCellModel.rightIcon.image.get()
                                        obsaNixCellModelRightIconImageGet = obsaNixCellModelRightIconImage.get();
                                    }
                        }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                        if (obsaNixCellModel != null) {
                            // read obsaNixCellModel.name
                            obsaNixCellModelName = obsaNixCellModel.name;
                        }
                        updateRegistration(4, obsaNixCellModelName);


                        if (obsaNixCellModelName != null) {
                            // read obsaNixCellModel.name.get()
                            obsaNixCellModelNameGet = obsaNixCellModelName.get();
                        }
            }
        }
        // On a full pass both writes run, bitmap first, so bindImageResource is applied to the
        // same view after the bitmap. A change to only one of them rewrites only that one.
        if ((dirtyFlags & 0x68L) != 0) {

            this.rightIcon.setImageBitmap(obsaNixCellModelRightIconImageGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            ViewBindingAdapters.bindImageResource(this.rightIcon, obsaNixCellModelRightIconImageResIdGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, obsaNixCellModelBalanceGet);
        }

        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, obsaNixCellModelNameGet);
        }

        // Edit mode reaches the title only through bindLayoutCenterVertical, under bit 0x1 plus
        // the model and full bits.
        if ((dirtyFlags & 0x61L) != 0) {

            ViewBindingAdapters.bindLayoutCenterVertical(this.titleText, obsaNixCellModelEditModeGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
