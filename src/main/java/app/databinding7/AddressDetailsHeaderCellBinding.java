/*
 * Binding for a header cell with no bound views or variables, whose only state is a dirty flag.
 * The constructor, setModel and invalidateAll set the flag and request a rebind, and
 * executeBindings clears it, so hasPendingBindings is true only between those calls.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of address_details_header_cell: the layout binds no views and no variables, so
 * setModel only marks the binding for a rebind.
 */
public class AddressDetailsHeaderCellBinding extends ViewDataBinding {

    /**
     * Starts at -1 (every bit set), so the binding reports pending work even before the
     * constructor's invalidateAll stores 0x1.
     */
    private long dirtyFlags = -1;

    public AddressDetailsHeaderCellBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        // Maps one view, the root, with no id table; the result is dropped because no view needs a
        // field.
        ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setModel() {
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, since the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
