/*
 * Binds a layout whose one mapped view is a frame layout and puts no data on it. dirtyFlags is
 * still kept, so hasPendingBindings reports an invalidateAll until the next executeBindings clears
 * it. Nothing is ever observed, so onFieldChange always returns false.
 */
package app.databinding7;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import nz.co.belretro.droidbanking.features.accounts.balances.logic.AccountsHostViewModel;

public final class AccountsHostBinding extends FrameLayoutBinding {

    /**
     * Only bit 0x2 is ever raised, by invalidateAll, and executeBindings zeroes it without
     * touching any view.
     */
    public long dirtyFlags;

    @Override
    public final void bind() {
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0x0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }


    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            // The variable is accepted but nothing in this layout is bound to it.
            AccountsHostViewModel viewModel = (AccountsHostViewModel) variable;
        }
        else {
            // Any id other than 6 is reported as not handled.
            variableSet = false;
        }
        return variableSet;
    }

    public AccountsHostBinding(Object bindingComponent, View root, FrameLayout rootFrameLayout) {
        super(bindingComponent, root, rootFrameLayout);
    }
    public AccountsHostBinding(View root, DataBindingComponent bindingComponent) {
        // Asks mapBindings for a single slot, which holds the frame layout, then chains to the
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    // The views of accounts_host_fragment, by slot; those with binding tags have them cleared.
    private AccountsHostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (FrameLayout) bindings[0]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
