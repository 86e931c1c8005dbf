/*
 * Holds references to an icon, an SGCellFormDn form cell and a status panel in a bound layout,
 * plus a bindable PasswordEntryViewModel. A subclass maps its views, passes them to this
 * constructor, and implements setViewModel to store the model and schedule a rebind.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.changepassword.PasswordEntryViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

public abstract class DnFormStatusBindingBase extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final SGCellFormDn formCell;
    @NonNull
    public final SGStatusPanel statusPanel;
    @Bindable
    public PasswordEntryViewModel viewModel;

    public DnFormStatusBindingBase(Object bindingComponent, View view, AppCompatImageView iconView,
                                   SGCellFormDn formCell, SGStatusPanel statusPanel) {
        // Reserves five observable slots for the implementing binding's updateRegistration calls.
        // The views are final, so they must be resolved before this call.
        super(bindingComponent, view, 5);
        this.iconView = iconView;
        this.formCell = formCell;
        this.statusPanel = statusPanel;
    }

    public abstract void setViewModel(@Nullable PasswordEntryViewModel viewModel);
}
