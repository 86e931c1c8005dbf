/*
 * Binds the simple stepper cell layout to its root LinearLayout container. It has no observables,
 * so each binding pass only clears the dirty flag.
 */
package app.databinding6;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import nz.co.belretro.droidbanking.activity.renrorix.logic.TargetHistorySimpleStepperCellModel;

public final class SimpleStepperBindingImpl extends LinearContainerBinding {

    /**
     * Starts at 0, so an instance built by the three-argument constructor reports no pending
     * bindings until invalidateAll is called.
     */
    public long mDirtyFlags;

    @Override
    public final void onBindingReady() {
    }

    /**
     * Neither clears tags nor calls invalidateAll; the view-based path through the private
     * constructor does both.
     */
    public SimpleStepperBindingImpl(Object bindingComponent, View root, LinearLayout container) {
        super(bindingComponent, root, container);
    }
    public SimpleStepperBindingImpl(View root, DataBindingComponent bindingComponent) {
        // One mapped slot: the root container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    // The views of target_history_simple_stepper_cell, by slot; the binding tags on them are cleared.
    private SimpleStepperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (LinearLayout) bindings[0]);
        for (Object mapped : bindings) {
            // String.valueOf turns a missing tag into the text "null", so untagged views are
            // skipped instead of throwing.
            if (mapped instanceof View && String.valueOf(((View) mapped).getTag()).startsWith("binding_")) {
                ((View) mapped).setTag(null);
            }
        }
        setRootTag(root);
        invalidateAll();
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
        // Only variable id 4 is taken. The cast makes a value of the wrong type fail with a
        // ClassCastException, and the model is not stored by this binding.
        if (4 != variableId) {
            return false;
        }
        TargetHistorySimpleStepperCellModel model = (TargetHistorySimpleStepperCellModel) variable;
        return true;
    }
}
