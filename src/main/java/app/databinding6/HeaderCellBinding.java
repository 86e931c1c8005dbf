/*
 * Binds the observable title of a CategoryFilterListHeaderCellModel into the headerText view.
 * setModel, invalidateAll and title changes each set a dirtyFlags bit and request a rebind.
 * executeBindings consumes the bits under the lock, re-registers the title field as local field 0
 * and pushes its current value to the text view.
 */
package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.belretro.droidbanking.activity.filters.logic.CategoryFilterListHeaderCellModel;

public final class HeaderCellBinding extends HeaderCellBaseBinding  {

    /**
     * Bit 0x1 is a title change, 0x2 a new model and 0x4 a full invalidation; executeBindings acts
     * when any bit in 0x7 is set.
     */
    public long dirtyFlags = -1L;

    public HeaderCellBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // One local observable slot, used for the title field.
        super(bindingComponent, root, 1);
        // Two mapped views: the root LinearLayout at index 0 and the header text at index 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, null);
        ((LinearLayout)bindings[0]).setTag(null);
        headerText = (nz.co.belretro.droidbanking.styleguide.text.SGTextView)bindings[1];
        headerText.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 0x4 so the first pass sets the text even when no model has been set.
        invalidateAll();
    }

    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.text.SGTextView headerText;


    @Override
    public final void setModel(@Nullable CategoryFilterListHeaderCellModel Model) {
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CategoryFilterListHeaderCellModel model = this.model;
        // Stays null when the model or its title field is null, so in that case the text view is
        // set to null.
        String title = null;

        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> modelTitle = (model != null) ? model.title : null;
            // Registering before reading means later title changes report back through
            // onFieldChange; a null field just drops any earlier listener.
            updateRegistration(0, modelTitle);
            if (modelTitle != null) {
                title = modelTitle.get();
            }
        }


        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.headerText, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll()  {

        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelTitle((ObservableField)object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelTitle(ObservableField ModelTitle, int fieldId)  {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setModel((CategoryFilterListHeaderCellModel) variable);
        }

        else {
            variableSet = false;
        }
        return variableSet;
    }

}
