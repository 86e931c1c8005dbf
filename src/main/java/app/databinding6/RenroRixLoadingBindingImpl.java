/*
 * Concrete binding for the loading cell. It observes nothing and writes no values; its only state
 * is dirtyFlags, which tells the library whether a binding pass is still pending.
 */
package app.databinding6;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.activity.renrorix.logic.RenroRixLoadingCellModel;

public final class RenroRixLoadingBindingImpl extends RenroRixLoadingBinding {
    public long dirtyFlags = -1L;

    public RenroRixLoadingBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Only the root FrameLayout is mapped.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    // bindings holds the layout's views by index
    private RenroRixLoadingBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Zero local fields means no observable is ever registered, which is why onFieldChange can
        // return false for every id.
        super(bindingComponent, root, 0);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void bindState() {
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, so hasPendingBindings turns false after the
            // first run.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending; 2 is the value that invalidateAll uses.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 4 is accepted and cast to RenroRixLoadingCellModel; other ids return false.
        if (4 != variableId) {
            return false;
        }
        RenroRixLoadingCellModel model = (RenroRixLoadingCellModel) variable;
        return true;
    }
}
