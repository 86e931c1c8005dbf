/*
 * Binds the edit-account screen. A view model set as variable 6 supplies the form cell model shown
 * by the form view in slot 3. Slots 1, 2 and 4 go to the superclass and slot 0 is the root. No
 * observable is registered, so the form refreshes only when a view model is set or invalidateAll
 * runs.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.documents.drameza.EditAccountViewModel;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm;
import nz.co.belretro.droidbanking.ui.BNZImageView;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;

/**
 * Binding of edit_account_fragment_v2 (EditAccountFragmentV2): the nickname form cell (slot 3)
 * shows the view model's formState.cellModel. Flag bit 1 means a new view model was set, bit 2
 * means invalidateAll ran.
 */
public final class EditAccountBinding extends LinearLayoutBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by their ids; slot 3 is not in this table.
        sViewsWithIds.put(R.id.EditAccountFragmentV2_Container, 1);
        sViewsWithIds.put(R.id.EditAccountFragmentV2_AccountImage, 2);
        sViewsWithIds.put(R.id.EditAccountFragmentV2_StatusMessage, 4);
    }

    @NonNull
    private final SGCellForm mboundView3;
    /**
     * -1 keeps every bit set until the constructor's invalidateAll stores 2.
     */
    private long mDirtyFlags = -1;

    public EditAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root 0, container 1, image 2, form cell 3, status message 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    public EditAccountBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to the constructor above with the two arguments in the other order.
        this(bindingComponent, root);
    }

    private EditAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[1], (BNZImageView) bindings[2],
                (StatusMessageView) bindings[4]);
        this.mboundView3 = (SGCellForm) bindings[3];
        this.mboundView3.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (6 == variableId) {
            setViewModel((EditAccountViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable EditAccountViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditAccountViewModel viewModel = mViewModel;
        // Mask 3 takes either bit. With a null view model nothing is written, so the form cell
        // keeps whatever model it last had.
        if ((dirtyFlags & 3L) != 0 && viewModel != null) {
            mboundView3.setFormModel(viewModel.getFormState().getCellModel());
        }
    }
}
