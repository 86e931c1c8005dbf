/*
 * Holds references to an icon, a form cell and a status panel in a bound layout, plus a bindable
 * PasswordEntryViewModel. CellFormStatusBindingImpl maps the views, passes them to this
 * constructor, and implements setViewModel to store the model and request a rebind.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.changepassword.PasswordEntryViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

public abstract class CellFormStatusBindingBase extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final SGCellForm formCell;
    @NonNull
    public final SGStatusPanel statusPanel;
    @Bindable
    public PasswordEntryViewModel viewModel;

    public CellFormStatusBindingBase(Object bindingComponent, View view, AppCompatImageView iconView,
                                     SGCellForm formCell, SGStatusPanel statusPanel) {
        // 5 is the number of observable slots, matching the slots 0 to 4 that
        // CellFormStatusBindingImpl passes to updateRegistration.
        super(bindingComponent, view, 5);
        this.iconView = iconView;
        this.formCell = formCell;
        this.statusPanel = statusPanel;
    }

    public abstract void setViewModel(@Nullable PasswordEntryViewModel viewModel);
}
