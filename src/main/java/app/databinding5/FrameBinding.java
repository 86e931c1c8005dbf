/*
 * Binds a layout whose only mapped view is a FrameLayout and which has no variables or observable
 * fields, so a rebind does nothing but clear the dirty flags. The constructor maps the view,
 * clears its tag, registers the root and then invalidates. That leaves one pending bit, which
 * executeBindings resets.
 */
package app.databinding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class FrameBinding extends BaseBinding2 {
    /**
     * Every bit starts set, so a pending-bindings query is true until the first executeBindings.
     * Bit 1 is the only one invalidateAll sets afterwards.
     */
    public long dirtyFlags = -1L;

    public FrameBinding(@NonNull View root, @Nullable DataBindingComponent dataBindingComponent) {
        super(dataBindingComponent, root, 0);
        // Asks for one binding slot with no includes and no id-only views. Slot 0 is the root
        // FrameLayout.
        Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, root, 1, null, null);
        ((FrameLayout)bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local field slots given to the base class, no observable is registered to
        // report here, so nothing is ever marked dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }
}
