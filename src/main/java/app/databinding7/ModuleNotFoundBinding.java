package app.databinding7;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.modules.logic.ModuleNotFoundViewModel;

public abstract class ModuleNotFoundBinding extends ViewDataBinding {


    /**
     * The observable slot count is left entirely to the subclass.
     */
    public ModuleNotFoundBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);}

    /**
     * Assigned through the abstract setModel; the annotation gives it a generated binding id.
     */
    @Bindable public ModuleNotFoundViewModel mModel;

    public abstract void setModel(@Nullable nz.co.belretro.droidbanking.modules.logic.ModuleNotFoundViewModel model);

}
