/*
 * Feeds the items list of a CreditCardDateViewModel's form state into the single recycler view
 * that is also the layout's root. The list is registered as an observable, so a change to it, a
 * new view model or a full refresh sets a bit in mDirtyFlags. executeBindings then hands the
 * current list to bindFlexiDataSource. Bits: 0x1 the items list, 0x2 the view model, 0x4 full
 * refresh.
 */
package app.databinding7;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardDateViewModel;

public final class PayCreditCardBinding extends PayCreditCardListBinding {

    /**
     * Passes the located recycler view to the base class without clearing tags or requesting a
     * bind.
     */
    public PayCreditCardBinding(Object bindingComponent, View root, SGRecyclerView recyclerView
            ) {
        super(bindingComponent, root, recyclerView
            );
    }
    /**
     * One slot and no id map: slot 0 is both the root and the recycler view.
     */
    public PayCreditCardBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    // The views of credit_card_payment_date_picker_bottom_sheet_fragment, by slot; those with binding tags have them cleared.
    private PayCreditCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to SGRecyclerView because the root itself is the list.
        this(bindingComponent, root, (SGRecyclerView) bindings[0]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * 0x4 falls inside the 0x7 mask, so a full refresh re-reads the list and rebinds it.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        // Accepts only variable id 6; other ids return false.
        if (6 == variableId) {
            setPayCreditCardLogic((CreditCardDateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setPayCreditCardLogic(@Nullable CreditCardDateViewModel payCreditCardLogic) {
        this.payCreditCardLogic = payCreditCardLogic;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePayCreditCardLogicFormStateItems((ObservableList) object, fieldId);
        }
        return false;
    }
    /**
     * List notifications reach this handler with field id 0, and returning true schedules a
     * rebind.
     */
    private boolean onChangePayCreditCardLogicFormStateItems(ObservableList payCreditCardLogicFormStateItems, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CreditCardDateViewModel payCreditCardLogic = this.payCreditCardLogic;
        ObservableArrayList payCreditCardLogicFormStateItems = null;
        CreditCardDateViewModel.DateFormState payCreditCardLogicFormState = null;

        // All three bits share one mask, so any change re-reads formState and items from the
        // model. formState is read through a getter and not observed, so replacing it is seen on
        // the next pass triggered by any bit.
        if ((dirtyFlags & 0x7L) != 0) {


                    if (payCreditCardLogic != null) {
                        // read payCreditCardLogic.formState
                        payCreditCardLogicFormState = payCreditCardLogic.getFormState();
                    }


                    if (payCreditCardLogicFormState != null) {
                        // read payCreditCardLogic.formState.items
                        payCreditCardLogicFormStateItems = payCreditCardLogicFormState.getItems();
                    }
                    // Registers the list even when it is null, which drops the listener on a list
                    // that is no longer in the form state.
                    updateRegistration(0, payCreditCardLogicFormStateItems);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Passes the whole current list, or null when the model, form state or list is
            // missing; the third argument is always null here.
            ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, payCreditCardLogicFormStateItems, null);
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
