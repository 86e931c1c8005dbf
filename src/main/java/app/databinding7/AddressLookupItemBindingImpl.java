/*
 * Binds an AddressLookupItemModel's six observable properties onto a list-row layout: addressLine1
 * and addressLine2 become the text of textView and nameText, icon becomes the background of
 * rootLayout, and three booleans drive the visibility of nameText, addressLineContainer and
 * selectedIcon. setViewModel, invalidateAll and the onChange handlers only set bits in mDirtyFlags
 * and ask for a rebind. executeBindings later snapshots those bits and refreshes just the views
 * whose bits are set. Each observable is registered under the local field id N that matches flag
 * bit 1<<N, so a change reported through onFieldChange marks exactly one property dirty.
 */
package app.databinding7;

import android.graphics.drawable.Drawable;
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.customerdetails.ui.AddressLookupItemModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class AddressLookupItemBindingImpl extends AddressLookupItemBinding  {
    /**
     * Maps the one view found by resource id, not by binding tag, to slot 5 of the array built by
     * mapBindings; slots 0 to 4 come from tagged views in the layout.
     */
    @Nullable public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.add_address_line, 5);
    }

    /* flag mapping
        flag 0 (0x1L): addressLookupItem.icon
        flag 1 (0x2L): addressLookupItem.isAddressLine2Empty
        flag 2 (0x4L): addressLookupItem.highlighted
        flag 3 (0x8L): addressLookupItem.addressLine1
        flag 4 (0x10L): addressLookupItem.addressLine2
        flag 5 (0x20L): addressLookupItem.hasAddressLine2
        flag 6 (0x40L): addressLookupItem
        flag 7 (0x80L): full rebind
    */
    public long mDirtyFlags = -1;
    @NonNull public final RelativeLayout rootLayout;
    @NonNull public final SGTextView nameText;
    @NonNull public final LinearLayout addressLineContainer;
    public AddressLookupItemBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private AddressLookupItemBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots 4 and 1 go to the superclass constructor; the fields declared here are filled from
        // slots 0, 2 and 3.
        super(root, (ImageView) bindings[4], bindingComponent, (SGTextView) bindings[1]);
        final SGTextView addAddressLine = (SGTextView) bindings[5];
        // Clearing the tag removes the binding marker that mapBindings used to find this view.
        this.textView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (SGTextView) bindings[2];
        this.nameText.setTag(null);
        this.addressLineContainer = (LinearLayout) bindings[3];
        this.addressLineContainer.setTag(null);
        this.selectedIcon.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll then sets the
        // full-rebind bit so the first executeBindings pass fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because bit 0x80 alone passes every mask
                // tested in executeBindings.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1 before the constructor's
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 4 is accepted, the same id setViewModel announces with
            // notifyPropertyChanged; any other id leaves the binding untouched and returns false,
            // so the caller can tell it was not handled.
            if (4 == variableId) {
                setViewModel((AddressLookupItemModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable AddressLookupItemModel AddressLookupItem) {
        // The model reference is stored before the bit is set, so the pass scheduled next reads
        // the new model; bit 0x40 forces every property to be re-read and re-registered from it,
        // and a null model leaves null text, a null background and false visibility.
        this.mViewModel = AddressLookupItem;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 icon, 1
        // isAddressLine2Empty, 2 highlighted, 3 addressLine1, 4 addressLine2, 5 hasAddressLine2;
        // any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAddressLookupItemIcon((ObservableField<Drawable>) object, fieldId);
            case 1 :
                return onChangeAddressLookupItemIsAddressLine2Empty((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeAddressLookupItemHighlighted((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeAddressLookupItemAddressLine1((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeAddressLookupItemAddressLine2((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeAddressLookupItemHasAddressLine2((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddressLookupItemIcon(ObservableField<Drawable> AddressLookupItemIcon, int fieldId) {
        // Field id 0 is what ObservableField and ObservableBoolean report when their value is set;
        // only then is bit 0x1 raised and true returned, which makes the library request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressLookupItemIsAddressLine2Empty(ObservableBoolean AddressLookupItemIsAddressLine2Empty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressLookupItemHighlighted(ObservableBoolean AddressLookupItemHighlighted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressLookupItemAddressLine1(ObservableField<String> AddressLookupItemAddressLine1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressLookupItemAddressLine2(ObservableField<String> AddressLookupItemAddressLine2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressLookupItemHasAddressLine2(ObservableBoolean AddressLookupItemHasAddressLine2, int fieldId) {
        // Same pattern as the handlers above; bit 0x20 re-runs only the read of hasAddressLine2
        // and the nameText visibility step.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a change arriving while views are being
        // updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddressLookupItemModel addressLookupItem = this.mViewModel;
        String addressLookupItemAddressLine1Get = null;
        boolean addressLookupItemIsAddressLine2EmptyGet = false;
        String addressLookupItemAddressLine2Get = null;
        boolean addressLookupItemHasAddressLine2Get = false;
        Drawable addressLookupItemIconGet = null;
        ObservableField<Drawable> addressLookupItemIcon = null;
        ObservableBoolean addressLookupItemIsAddressLine2Empty = null;
        boolean addressLookupItemHighlightedGet = false;
        ObservableBoolean addressLookupItemHighlighted = null;
        ObservableField<String> addressLookupItemAddressLine1 = null;
        ObservableField<String> addressLookupItemAddressLine2 = null;
        ObservableBoolean addressLookupItemHasAddressLine2 = null;

        // 0xff covers every flag bit; with none set the pass changes nothing.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 means full rebind, model replaced or icon changed. Example: after the icon's
            // value is set only bit 0x1 is dirty, so 0x1 & 0xc1 is nonzero and this block runs,
            // while 0x1 & 0xc2 is zero and the other five blocks are skipped, leaving their views
            // as they are.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (addressLookupItem != null) {
                        // read addressLookupItem.icon
                        addressLookupItemIcon = addressLookupItem.getIcon();
                    }
                    // Registering under slot 0 attaches this binding as a listener on the current
                    // icon observable and replaces any registration on an observable from a
                    // previous model; passing null only drops the old registration.
                    updateRegistration(0, addressLookupItemIcon);


                    if (addressLookupItemIcon != null) {
                        // read addressLookupItem.icon.get()
                        addressLookupItemIconGet = addressLookupItemIcon.get();
                    }
            }
            // Each following block repeats the read, register and get steps for one property, with
            // mask 0xc0 plus that property's own bit.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (addressLookupItem != null) {
                        // read addressLookupItem.isAddressLine2Empty
                        addressLookupItemIsAddressLine2Empty = addressLookupItem.isAddressLine2Empty();
                    }
                    updateRegistration(1, addressLookupItemIsAddressLine2Empty);


                    if (addressLookupItemIsAddressLine2Empty != null) {
                        // read addressLookupItem.isAddressLine2Empty.get()
                        addressLookupItemIsAddressLine2EmptyGet = addressLookupItemIsAddressLine2Empty.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (addressLookupItem != null) {
                        // read addressLookupItem.highlighted
                        addressLookupItemHighlighted = addressLookupItem.isHighlighted();
                    }
                    updateRegistration(2, addressLookupItemHighlighted);


                    if (addressLookupItemHighlighted != null) {
                        // read addressLookupItem.highlighted.get()
                        addressLookupItemHighlightedGet = addressLookupItemHighlighted.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (addressLookupItem != null) {
                        // read addressLookupItem.addressLine1
                        addressLookupItemAddressLine1 = addressLookupItem.getAddressLine1();
                    }
                    updateRegistration(3, addressLookupItemAddressLine1);


                    if (addressLookupItemAddressLine1 != null) {
                        // read addressLookupItem.addressLine1.get()
                        addressLookupItemAddressLine1Get = addressLookupItemAddressLine1.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (addressLookupItem != null) {
                        // read addressLookupItem.addressLine2
                        addressLookupItemAddressLine2 = addressLookupItem.getAddressLine2();
                    }
                    updateRegistration(4, addressLookupItemAddressLine2);


                    if (addressLookupItemAddressLine2 != null) {
                        // read addressLookupItem.addressLine2.get()
                        addressLookupItemAddressLine2Get = addressLookupItemAddressLine2.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (addressLookupItem != null) {
                        // read addressLookupItem.hasAddressLine2
                        addressLookupItemHasAddressLine2 = addressLookupItem.getHasAddressLine2();
                    }
                    updateRegistration(5, addressLookupItemHasAddressLine2);


                    if (addressLookupItemHasAddressLine2 != null) {
                        // read addressLookupItem.hasAddressLine2.get()
                        addressLookupItemHasAddressLine2Get = addressLookupItemHasAddressLine2.get();
                    }
            }
        }
        // Each write uses the same mask as the read block that produced its value, so a view is
        // never written with a default that was not actually read.
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.textView, addressLookupItemAddressLine1Get);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The icon drawable is applied as the row's background, not as an image source.
            ViewBindingAdapter.setBackground(this.rootLayout, addressLookupItemIconGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // addressLine2 fills nameText, while nameText's visibility comes separately from
            // hasAddressLine2 below, so the two can change in different passes.
            TextViewBindingAdapter.setText(this.nameText, addressLookupItemAddressLine2Get);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            ViewBindingAdapters.bindVisibility(this.nameText, addressLookupItemHasAddressLine2Get);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The container's visibility follows isAddressLine2Empty directly; with no model the
            // value passed is false.
            ViewBindingAdapters.bindVisibility(this.addressLineContainer, addressLookupItemIsAddressLine2EmptyGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            ViewBindingAdapters.bindVisibility(this.selectedIcon, addressLookupItemHighlightedGet);
        }
    }
}
