/*
 * Binds the account list at viewModel.accountSelectorState.accounts to a recycler view. Bits in
 * mDirtyFlags mark a list change (0x1), a new view model (0x2) or a full refresh (0x4). Change
 * callbacks and setViewModel set bits and request a rebind; executeBindings clears the bits, reads
 * the chain with null checks, moves the list observer onto the current list and gives that list to
 * bindFlexiDataSource.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import app.notifications.setup.AccountSelectorViewModel;
import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public final class SectionListBindingImpl extends SectionListBinding {
    public SectionListBindingImpl(
        @NonNull android.view.View root
        , @Nullable androidx.databinding.DataBindingComponent bindingComponent
    ) {
        // Maps two slots: the root linear layout at 0 and the recycler view at 1, which the base
        // constructor receives.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private SectionListBindingImpl(
        androidx.databinding.DataBindingComponent bindingComponent
        , android.view.View root
        , @NonNull Object[] bindings
    ) {
        super(
            bindingComponent, root
            , (SGRecyclerView) bindings[1]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // Both tags are cleared once the views are held, so the views carry no binding tags
        // afterwards.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This overwrites the initial all-ones value with 0x4; since 0x4 is within 0x7,
                // the next executeBindings rebinds the list.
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
        // Id 6 is the only variable this binding takes; other ids return false without side
        // effects.
        if (6 == variableId) {
            setViewModel((AccountSelectorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable AccountSelectorViewModel viewModel) {
        // Only the bit update is locked; the reference is written before it, and a rebind is
        // requested afterwards.
        this.mViewModel = viewModel;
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
                return onChangeViewModelAccountSelectorStateAccounts((ObservableList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAccountSelectorStateAccounts(ObservableList ViewModelAccountSelectorStateAccounts, int fieldId) {
        // A change with field id 0 sets 0x1 and returns true so the base class schedules a rebind;
        // any other id is ignored.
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
            // The bits are copied and reset together under the lock, so nothing set concurrently
            // is dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableArrayList viewModelAccountSelectorStateAccounts = null;
        AccountSelectorViewModel viewModel = mViewModel;
        AccountSelectorViewModel.AccountSelectorState viewModelAccountSelectorState = null;

        if ((dirtyFlags & 0x7L) != 0) {



                    // A null view model or null selector state leaves the accounts list null, and
                    // the adapter binder then receives null.
                    if (viewModel != null) {
                        // read viewModel.accountSelectorState
                        viewModelAccountSelectorState = viewModel.accountSelectorState;
                    }


                    if (viewModelAccountSelectorState != null) {
                        // read viewModel.accountSelectorState.accounts
                        viewModelAccountSelectorStateAccounts = viewModelAccountSelectorState.accounts;
                    }
                    // Re-registering slot 0 with the list just read means only that list's changes
                    // set bit 0x1 from now on; null unregisters.
                    updateRegistration(0, viewModelAccountSelectorStateAccounts);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The mask 0x7 covers every bit, so a list change (0x1), a new model (0x2) and a
            // refresh (0x4) all rebind the same way.
            ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, viewModelAccountSelectorStateAccounts, null);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.accountSelectorState.accounts
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
