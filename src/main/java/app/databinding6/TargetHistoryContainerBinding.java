/*
 * Binds the target history container layout: a root RelativeLayout and a LinearLayout found by id,
 * which is handed to the ContainerBinding base. It observes nothing, so each binding pass only
 * clears the dirty flag. setVariable accepts a TargetHistoryContainerCellModel under id 4 without
 * storing it.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.activity.R;
import nz.co.belretro.droidbanking.activity.renrorix.logic.TargetHistoryContainerCellModel;

public final class TargetHistoryContainerBinding extends ContainerBinding {

    /**
     * Lets mapBindings find R.id.targetHistoryContainer by its id rather than by a binding tag,
     * and put it in slot 1.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.targetHistoryContainer, 1);
    }

    public TargetHistoryContainerBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Two slots: 0 the root RelativeLayout and 1 the container listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private TargetHistoryContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Empty, since this binding holds no bound state to refresh.
     */
    @Override
    public final void refresh() {
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Marks pending work, so hasPendingBindings is true until the first executeBindings
            // clears it.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 4 is taken; a value of another type fails the cast with a
        // ClassCastException.
        if (4 != variableId) {
            return false;
        }
        TargetHistoryContainerCellModel model = (TargetHistoryContainerCellModel) variable;
        return true;
    }
}
