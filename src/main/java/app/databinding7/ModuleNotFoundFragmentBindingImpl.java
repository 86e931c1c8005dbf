/*
 * Concrete binding that shows the className text of a ModuleNotFoundViewModel in one text view. A
 * new view model or a change to the className ObservableField sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings follows viewModel to getClassNameHolder() to getClassName(),
 * registers that field in slot 0 so later set calls report through onFieldChange, and writes its
 * value to the text view. A null anywhere along that chain leaves the text null.
 */
package app.databinding7;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.belretro.droidbanking.modules.logic.ModuleNotFoundViewModel;

public final class ModuleNotFoundFragmentBindingImpl extends ModuleNotFoundFragmentBinding {

    @NonNull
    public final TextView mboundView1;
    /**
     * Bits: 0x1 className changed, 0x2 new view model, 0x4 invalidate all. The -1 from the
     * initializer is overwritten with 0x4 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ModuleNotFoundFragmentBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 1 is the superclass's local observable-field count, matching the single slot used by
        // updateRegistration; field initializers run after this call and before the mapping below.
        super(bindingComponent, root, 1);
        // Two slots: 0 is the root LinearLayout and 1 the text view; each has its binding tag
        // cleared once found.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll queues the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable ModuleNotFoundViewModel viewModel) {
        // Bit 0x2 falls inside the 0x7 mask, so the next pass re-reads the holder and field from
        // the new model.
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so a set call on the field during binding leaves
            // a bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String classNameHolderClassName = null;
        ModuleNotFoundViewModel viewModel = this.viewModel;

        // 0x7 covers all bits, so the chain is re-read on any change. Example: setViewModel(null)
        // leaves flags at 0x2, the field stays null, slot 0 loses its registration and the text is
        // set to null.
        if ((dirtyFlags & 0x7L) != 0) {
            ModuleNotFoundViewModel.ClassNameHolder viewModelClassNameHolder = null;
            ObservableField<String> classNameHolderClassNameField = null;

            if (viewModel != null) {
                // read viewModel.classNameHolder
                viewModelClassNameHolder = viewModel.getClassNameHolder();
            }
            if (viewModelClassNameHolder != null) {
                // read viewModel.classNameHolder.className
                classNameHolderClassNameField = viewModelClassNameHolder.getClassName();
            }
            // Registering the field read just now moves the listener off any earlier field, so an
            // old holder's changes no longer trigger rebinds.
            updateRegistration(0, classNameHolderClassNameField);
            if (classNameHolderClassNameField != null) {
                classNameHolderClassName = classNameHolderClassNameField.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, classNameHolderClassName);
        }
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
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since 0x4 alone makes executeBindings run its full body.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, the className field; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelClassNameHolderClassName((ObservableField<String>) object, fieldId);
        }
        return false;
    }


    private boolean onChangeViewModelClassNameHolderClassName(ObservableField<String> ViewModelClassNameHolderClassName, int fieldId) {
        // fieldId 0 is what ObservableField reports when its value is set; it marks 0x1, and other
        // ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 6 is accepted; any other returns false and leaves the model
            // unchanged.
            if (6 == variableId) {
                setViewModel((nz.co.belretro.droidbanking.modules.logic.ModuleNotFoundViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }
}
