/*
 * Abstract data-binding class holding a public bindable ModuleNotFoundViewModel; setViewModel is
 * left to a concrete subclass.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.modules.logic.ModuleNotFoundViewModel;

public abstract class ModuleNotFoundFragmentBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    @Bindable
    public ModuleNotFoundViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public abstract void setViewModel(@Nullable ModuleNotFoundViewModel viewModel);

    public ModuleNotFoundFragmentBinding(Object bindingComponent, View root, int localFieldCount) {
        // Unlike the sibling bindings, the caller supplies the local field count instead of this
        // class fixing it.
        super(bindingComponent, root, localFieldCount);
    }

}
