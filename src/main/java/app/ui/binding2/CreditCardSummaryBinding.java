/*
 * Data binding for the credit card account summary layout, with one root CoordinatorLayout and no
 * bound expressions. pendingFlags tracks whether a rebind is due: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it without writing to any view. setVariable
 * recognises only variable ID 6.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.syrenor.account.logic.CreditCardAccountSummaryViewModel;

/**
 * Data binding class for the Credit Card Account Summary page.
 */
@SuppressWarnings("ALL")
public final class CreditCardSummaryBinding extends BaseDataBinding {
    /**
     * Starting at -1, which is nonzero, means hasPendingBindings reports true even before
     * invalidateAll runs.
     */
    public long pendingFlags = -1L;

    public CreditCardSummaryBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        super(component, view, 0);
        // The layout is mapped into one slot, and bindings[0] is the root CoordinatorLayout; its
        // layout tag is cleared before setRootTag stores this binding on the view.
        Object[] bindings = ViewDataBinding.mapBindings(component, view, 1, null, null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /** {@inheritDoc} */
    @Override public final void executeBindings() {
        // Synchronized together with invalidateAll and hasPendingBindings so that setting and
        // clearing the flag don't interleave across threads.
        synchronized (this) { this.pendingFlags = 0L; }
    }

    /** {@inheritDoc} */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) { return this.pendingFlags != 0L; }
    }

    /** {@inheritDoc} */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x2L;
        }
        requestRebind();
    }

    /** {@inheritDoc} */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so a field change never
        // triggers a rebind.
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = false;
        // Only ID 6 is accepted. The cast makes a value that isn't a
        // CreditCardAccountSummaryViewModel throw ClassCastException, while a null value passes.
        if (6 == variableId) {
            handled = true;
            value = (CreditCardAccountSummaryViewModel) (value);
        }
        return handled;
    }
}
