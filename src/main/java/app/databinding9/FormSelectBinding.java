/*
 * Declares the form cell, the select cell and the @Bindable view model that a form-select layout
 * binding exposes, and leaves setViewModel to a concrete subclass.
 */
package app.databinding9;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.termdeposit.AccountPickerViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm;
import nz.co.belretro.droidbanking.styleguide.cells.select.SGSelect;

public abstract class FormSelectBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final SGCellForm formCell;
    @NonNull
    public final SGSelect selectCell;
    // variables
    @Bindable
    public AccountPickerViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public FormSelectBinding(Object _bindingComponent, View _root, SGCellForm formCell,
            SGSelect selectCell) {
        // Passes 9 as the number of local observable slots that a subclass may register listeners
        // in.
        super(_bindingComponent, _root, 9);
        this.formCell = formCell;
        this.selectCell = selectCell;
    }

    public abstract void setViewModel(@Nullable AccountPickerViewModel viewModel);
}
