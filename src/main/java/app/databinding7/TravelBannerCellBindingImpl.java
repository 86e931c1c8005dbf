/*
 * Binding for a travel banner cell whose only mapped view is its root linear layout. A model
 * variable is accepted but never bound, so executeBindings only clears the dirty flags.
 */
package app.databinding7;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.features.cardmanagement.summary.logic.CardsTravelBannerCellModel;

public final class TravelBannerCellBindingImpl extends TravelBannerCellBinding  {


    public long dirtyFlags = -1;

    public TravelBannerCellBindingImpl(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, rootView, 0);
        // With an array size of 1, only the root at index 0 is collected before its binding tag is
        // cleared.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, rootView, 1, null, null);
        ((LinearLayout) bindings[0]).setTag(null);

        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only bit set here, which keeps hasPendingBindings true until the next
            // executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returning true for id 4 tells the caller the variable belongs to this layout, even
        // though its value is discarded.
        if (4 == variableId) {
            // The model is accepted but not bound to any view
            CardsTravelBannerCellModel model = (CardsTravelBannerCellModel) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void reset() {

    }
}
