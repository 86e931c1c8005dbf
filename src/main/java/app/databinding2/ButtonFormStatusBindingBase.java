/*
 * Holds references to a confirm button, a form cell and a status panel in a bound layout, plus a
 * bindable ButtonViewModel. A subclass receives the views from its own layout mapping, passes them
 * to this constructor, and implements setViewModel to store the model and schedule a rebind.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.changepassword.ButtonViewModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonGo;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

public abstract class ButtonFormStatusBindingBase extends ViewDataBinding {

    @NonNull
    public final SGPrimaryButtonGo confirmButton;
    @NonNull
    public final SGCellFormDn formCell;
    @NonNull
    public final SGStatusPanel statusPanel;
    @Bindable
    public ButtonViewModel viewModel;

    public ButtonFormStatusBindingBase(Object bindingComponent, View view, SGPrimaryButtonGo confirmButton,
                                       SGCellFormDn formCell, SGStatusPanel statusPanel) {
        // Reserves one observable slot, so the implementing binding can pass only slot 0 to
        // updateRegistration; the views must already be resolved, because the fields are final.
        super(bindingComponent, view, 1);
        this.confirmButton = confirmButton;
        this.formCell = formCell;
        this.statusPanel = statusPanel;
    }

    public abstract void setViewModel(@Nullable ButtonViewModel viewModel);
}
