/*
 * Binding for a one-view layout that accepts a NorleLorWizardViewModel variable but binds nothing
 * from it. Its dirty flags only drive hasPendingBindings, and each pass just clears them.
 */
package app.databinding9;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.termdeposit.NorleLorWizardViewModel;

public final class FrameLayoutBindingImpl extends FrameLayoutBinding {

    // Dirty flag
    public long mDirtyFlags;

    /**
     * Unlike the other two constructors, this one leaves mDirtyFlags at 0 and requests no rebind,
     * so hasPendingBindings starts out false.
     */
    public FrameLayoutBindingImpl(Object bindingComponent, View root, FrameLayout rootFrame) {
        super(bindingComponent, root, rootFrame);
    }
    public FrameLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Maps a single slot, the FrameLayout at index 0, then hands the array to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    // The views of change_maturity_instructions_activity, by slot; the binding tags on them are cleared.
    private FrameLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (FrameLayout) bindings[0]);
        for (Object mapped : bindings) {
            // String.valueOf turns a null tag into "null", so untagged views are skipped instead
            // of throwing; only tags beginning with binding_ are removed.
            if (mapped instanceof View && String.valueOf(((View) mapped).getTag()).startsWith("binding_")) {
                ((View) mapped).setTag(null);
            }
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x2 keeps hasPendingBindings true until the next pass.
            mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted; any other id returns false.
        if (6 == variableId) {
            // the variable is accepted but not bound to any view
            NorleLorWizardViewModel viewModel = (NorleLorWizardViewModel) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With nothing to bind, the pass only clears the flags, which makes hasPendingBindings
            // false.
            mDirtyFlags = 0;
        }
    }
}
