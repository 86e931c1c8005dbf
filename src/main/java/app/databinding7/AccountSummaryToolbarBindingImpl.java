/*
 * Concrete binding for the account summary toolbar that binds no data. Two views are looked up by
 * id into slots 1 and 2 and the root LinearLayout's tag is cleared. After that, the rebind cycle
 * only sets, tests and clears dirtyFlags.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import nz.co.belretro.droidbanking.R;

public final class AccountSummaryToolbarBindingImpl extends AccountSummaryToolbarBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids resolved by lookup rather than by binding tag. This constructor does not pass the
        // looked-up views on to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.AccountSummaryToolbar_ClosedTitle, 1);
        sViewsWithIds.put(R.id.AccountSummaryToolbar_ClosedAccountNumber, 2);
    }

    /**
     * Starts at -1 so every bit reads dirty; the constructor's invalidateAll then replaces it with
     * 1.
     */
    public long dirtyFlags = -1L;

    public AccountSummaryToolbarBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, view,
            mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    private AccountSummaryToolbarBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero local-field slots, since nothing observable is registered.
        super(bindingComponent, view, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every id without storing a value.
        boolean variableSet = true;
        return variableSet;
    }

}
