/*
 * Binds the address-lookup loading cell layout, whose only view is a frame layout. The constructor
 * maps the root, clears its binding tag and calls invalidateAll. setVariable stores the cell
 * model, but executeBindings only clears the dirty flags, so binding writes nothing to views.
 */
package app.databinding7;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.features.customerdetails.logic.AddressLookupLoadingCellModel;

public final class AddressLookupLoadingBinding extends AddressLookupLoadingCellBinding {

    /**
     * Starts with all bits set (-1) until the constructor's invalidateAll narrows it to 2;
     * hasPendingBindings reports true while any bit remains.
     */
    public long dirtyFlags = -1L;

    public AddressLookupLoadingBinding(@NonNull View root, @Nullable DataBindingComponent bindingComp) {
        // mapBindings scans the root for one view slot; no include layouts and no id map are
        // passed.
        this(bindingComp, root, ViewDataBinding.mapBindings(bindingComp, root, 1, null, null));
    }

    private AddressLookupLoadingBinding(DataBindingComponent bindingComp, View root, Object[] views) {
        super(bindingComp, root, 0);
        FrameLayout loadingView = (FrameLayout) views[0];
        loadingView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void onBind() {}

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a full rebind, and requestRebind then schedules executeBindings, which
            // zeroes the flags.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // 4 is the only variable id accepted, for the cell model; any other id returns false so
        // the caller knows the variable does not belong to this layout.
        if (4 == variableId) {
            this.model = (AddressLookupLoadingCellModel) variable;
            variableSet = true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
