/*
 * Binds a MerchantTransactionsViewModel's transaction list to the recycler view. Setting the
 * model, or a change in the observed list, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then snapshots and clears the flags, reads
 * model.transactionsHolder.transactions, re-registers that list on observable slot 0 and hands it
 * to ViewBindingAdapters.bindFlexiDataSource.
 */
package app.databinding6;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import app.merchant.transactions.MerchantTransactionsViewModel;

public final class ListBinding extends ContentRecyclerBinding {

    /**
     * Pending-work bits: 0x1 list contents changed, 0x2 new model, 0x4 full invalidate; read and
     * written only while holding this object's monitor.
     */
    public long mDirtyFlags;

    public ListBinding(Object bindingComponent, View root, SGRecyclerView recyclerView) {
        super(bindingComponent, root
            , recyclerView
            );
    }
    public ListBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings collects the layout's tagged views into a one-element array, and slot 0 is
        // the recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    // The views of merchant_transactions_activity, by slot; the binding tags on them are cleared.
    private ListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (SGRecyclerView) bindings[0]);
        for (Object mapped : bindings) {
            if (mapped instanceof View && String.valueOf(((View) mapped).getTag()).startsWith("binding_")) {
                ((View) mapped).setTag(null);
            }
        }
        // setRootTag stores this binding on the root view, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them: 4 alone is enough to make every 0x7 check
            // in executeBindings pass.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeModelTransactionsHolderTransactions((ObservableList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTransactionsHolderTransactions(ObservableList ModelTransactionsHolderTransactions, int fieldId) {
        // Only field id 0 counts as a change; any other id returns false, so no rebind is
        // triggered.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the only variable id this binding accepts; any other id returns false to tell the
        // caller nothing was set.
        if (6 == variableId) {
            setModel((MerchantTransactionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable MerchantTransactionsViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // The bit is set before observers are notified and the rebind is requested, so the
            // scheduled pass sees the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock: a change arriving while bindings run sets fresh bits
            // and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        ObservableArrayList modelTransactionsHolderTransactions = null;
        MerchantTransactionsViewModel.TransactionsHolder modelTransactionsHolder = null;
        MerchantTransactionsViewModel model = mModel;

        if ((dirtyFlags & 0x7L) != 0) {


                if (model != null) {
                    // read model.transactionsHolder
                    modelTransactionsHolder = model.transactionsHolder;
                }


                if (modelTransactionsHolder != null) {
                    // read model.transactionsHolder.transactions
                    modelTransactionsHolderTransactions = modelTransactionsHolder.transactions;
                }
                // Moves the slot-0 listener to the current list, or drops it when the model or
                // holder is null, so edits to an old list no longer mark this binding dirty.
                updateRegistration(0, modelTransactionsHolderTransactions);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, modelTransactionsHolderTransactions, null);
        }
    }
}
