/*
 * Declares the binding for a settings menu header with a bindable header model whose setter
 * subclasses implement; the constructor takes the local field count from its caller and passes it
 * straight to the base class.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.features.fenleto.settingsmenu.ui.SettingsMenuHeaderModel;

public abstract class SettingsHeaderBinding extends ViewDataBinding {

    public static final int NONE;
    // variables
    @Bindable
    public SettingsMenuHeaderModel mHeaderModel;

    static {
        NONE = 0;
    }

    public abstract void setHeaderModel(@Nullable SettingsMenuHeaderModel HeaderModel);

    public SettingsHeaderBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
