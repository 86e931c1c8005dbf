/*
 * Shows a class name from a ModuleNotFoundViewModel in a single TextView. setModel, or a change to
 * the holder's ObservableField class name, sets a dirtyFlags bit and requests a rebind.
 * executeBindings then walks model, holder and class name, registers that field in slot 0 and
 * writes its value to statusText.
 */
package app.databinding7;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.belretro.droidbanking.modules.logic.ModuleNotFoundViewModel;

public final class ModuleNotFoundBindingImpl extends ModuleNotFoundBinding {

    // bit 0 className, 1 model, 2 full rebind
    public long dirtyFlags = -1L;

    @NonNull
    public final TextView statusText;

    public ModuleNotFoundBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, view,
            mapBindings(bindingComponent, view, 2, null, null));
    }

    private ModuleNotFoundBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One local-field slot, used for the class-name field.
        super(bindingComponent, view, 1);
        ((LinearLayout) bindings[0]).setTag(null);
        this.statusText = (TextView) bindings[1];
        this.statusText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setModel(@Nullable ModuleNotFoundViewModel model) {
        this.model = model;
        synchronized (this) {
            // Bit 1, like every other bit, lies inside mask 7, so a new model rebuilds the whole
            // chain.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Read and cleared under the lock, so a change during binding sets a new bit and
            // triggers another pass.
            this.dirtyFlags = 0;
        }

        String holderClassNameGet = null;
        ModuleNotFoundViewModel model = this.model;
        ModuleNotFoundViewModel.ClassNameHolder holder = null;
        ObservableField<String> holderClassName = null;

        // Example: when the class name changes, bit 0 makes dirtyFlags 1 and 1 & 7 is nonzero, so
        // the whole chain is re-read. With all three bits sharing one mask, there is no partial
        // update.
        if ((dirtyFlags & 7) != 0) {


            if (model != null) {
                // read model.holder
                holder = model.getClassNameHolder();
            }


            if (holder != null) {
                // read model.holder.className
                holderClassName = holder.getClassName();
            }
            // A null model or holder passes null here, which drops any earlier registration, and
            // the text set below becomes null.
            updateRegistration(0, holderClassName);


            if (holderClassName != null) {
                // read model.holder.className.get()
                holderClassNameGet = holderClassName.get();
            }
        }
        if ((dirtyFlags & 7) != 0) {

            TextViewBindingAdapter.setText(this.statusText, holderClassNameGet);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Bit 2 marks the full pass that the constructor schedules.
                dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelClassNameHolderClassName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelClassNameHolderClassName(ObservableField<String> ModelClassNameHolderClassName, int fieldId) {
        // Only field id 0, the change an ObservableField reports on set, marks the text dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, and a value of another type fails the cast.
        if (6 == variableId) {
            setModel((ModuleNotFoundViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
