package app.databinding7;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.modules.logic.ModuleNotFoundViewModel;

/** Binding of layout module_not_found_activity: the status text shows the missing module's class name. */
public abstract class ModuleNotFoundBinding extends ViewDataBinding {

    @Bindable
    protected ModuleNotFoundViewModel model;

    public abstract void setModel(@Nullable ModuleNotFoundViewModel model);

    public ModuleNotFoundBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
