/*
 * Abstract binding that keeps the address form's views as final fields and declares the view model
 * setter, which a subclass implements to push the model into them.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.addresslookup.AddressChangeViewModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonGo;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

/**
 * Base of the address change form's binding (CustomerAddressEditBinding): the address cells, the
 * save button and the status panel, bound to an AddressChangeViewModel.
 */
public abstract class FormCellsBinding extends ViewDataBinding {

    @NonNull
    public final SGCellForm addressLine1;

    @NonNull
    public final SGCellForm cityCell;

    @NonNull
    public final SGCellForm stateCell;

    @NonNull
    public final SGCellForm postcodeCell;

    @NonNull
    public final SGPrimaryButtonGo btnSaveAddress;

    @NonNull
    public final SGStatusPanel pbButtonProgress;

    @NonNull
    public final SGCellForm addressLine2;

    /**
     * Protected, so outside this package only subclasses read the model directly; setViewModel is
     * how callers change it.
     */
    @Bindable
    protected AddressChangeViewModel viewModel;

    /**
     * The view parameters follow the field order except addressLine2, which comes last; callers
     * must pass the views positionally in this order.
     */
    protected FormCellsBinding(Object bindingComponent, View root, SGCellForm addressLine1, SGCellForm cityCell,
            SGCellForm stateCell, SGCellForm postcodeCell, SGPrimaryButtonGo btnSaveAddress,
            SGStatusPanel pbButtonProgress, SGCellForm addressLine2) {
        // 2 sizes the observable slots that a subclass may register with updateRegistration.
        super(bindingComponent, root, 2);
        this.addressLine1 = addressLine1;
        this.cityCell = cityCell;
        this.stateCell = stateCell;
        this.postcodeCell = postcodeCell;
        this.btnSaveAddress = btnSaveAddress;
        this.pbButtonProgress = pbButtonProgress;
        this.addressLine2 = addressLine2;
    }

    public abstract void setViewModel(@Nullable AddressChangeViewModel viewModel);
}
