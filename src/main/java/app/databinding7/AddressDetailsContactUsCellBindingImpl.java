/*
 * Binds a contact-us cell: the model's contactUs.text observable string is shown in a single text
 * view. Setting the model, or a change to the observed string, only sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the instance lock,
 * walks the model chain again, re-registers the listener on the current observable and writes the
 * text. Every bit lies inside mask 0x7, so any change rewrites the text view.
 */
package app.databinding7;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class AddressDetailsContactUsCellBindingImpl extends AddressDetailsContactUsBinding {

    // views
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.text.SGTextView textView;

    public AddressDetailsContactUsCellBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings walks the inflated root and fills a 2-slot array: slot 0 is the root
        // LinearLayout and slot 1 is the text view.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    private AddressDetailsContactUsCellBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.textView = (nz.co.belretro.droidbanking.styleguide.text.SGTextView) bindings[1];
        // The binding tags are cleared once mapBindings has used them to find the views.
        // setRootTag then ties the root to this binding, and invalidateAll queues the first full
        // bind.
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is the whole-binding bit and replaces the all-ones initial value. It lies
                // inside the 0x7 mask, so the next pass writes the text even when no model has
                // been set.
                mDirtyFlags = 0x4L;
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

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the contactUsModel variable
        if (4 == variableId) {
            // A value of another type for id 4 throws ClassCastException here. Any other id leaves
            // the binding untouched and returns false.
            setContactUsModel((nz.co.belretro.droidbanking.features.customerdetails.logic.AddressDetailsContactUsCellModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setContactUsModel(@Nullable nz.co.belretro.droidbanking.features.customerdetails.logic.AddressDetailsContactUsCellModel ContactUsModel) {
        this.contactUsModel = ContactUsModel;
        synchronized(this) {
            // Bit 0x2 marks the model itself as replaced. The view changes only when the requested
            // rebind runs executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContactUsModelContactUsText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContactUsModelContactUsText(androidx.databinding.ObservableField<java.lang.String> ContactUsModelContactUsText, int fieldId) {
        // fieldId 0 means the observable reported a change to its whole value. Only then is bit
        // 0x1 set and true returned, so the next pass re-reads text.get().
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset together under the lock. A change that arrives while
            // this pass runs then sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contactUsModelContactUsTextGet = null;
        nz.co.belretro.droidbanking.features.customerdetails.logic.AddressDetailsContactUsCellModel contactUsModel = this.contactUsModel;
        nz.co.belretro.droidbanking.features.customerdetails.logic.AddressDetailsContactUsCellModel.ContactUsFields contactUsModelFields = null;
        androidx.databinding.ObservableField<java.lang.String> contactUsModelContactUsText = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                    if (contactUsModel != null) {
                        // read contactUsModel.contactUsFields
                        contactUsModelFields = contactUsModel.contactUs;
                    }
                    if (contactUsModelFields != null) {
                        // read contactUsModel.contactUsFields.text
                        contactUsModelContactUsText = contactUsModelFields.text;
                    }
                    // Registration runs even when the chain resolves to null, which drops the
                    // listener on a previously observed field. A replaced ObservableField is
                    // therefore the one watched from now on.
                    updateRegistration(0, contactUsModelContactUsText);


                    if (contactUsModelContactUsText != null) {
                        // read contactUsModel.contactUsFields.text.get()
                        contactUsModelContactUsTextGet = contactUsModelContactUsText.get();
                    }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null model, a null contactUs or a null value all reach this call as null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, contactUsModelContactUsTextGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contactUsModel.contactUsFields.text
        flag 1 (0x2L): contactUsModel
        flag 2 (0x4L): null
    flag mapping end*/
}
