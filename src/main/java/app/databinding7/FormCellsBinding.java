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
 * Base binding for a form with five cells, a go button and a status panel, driven by an
 * AddressChangeViewModel.
 */
public abstract class FormCellsBinding extends ViewDataBinding {

    @NonNull
    public final SGCellForm cellOne;
    @NonNull
    public final SGCellForm cellTwo;
    @NonNull
    public final SGCellForm cellThree;
    @NonNull
    public final SGCellForm cellFour;
    @NonNull
    public final SGPrimaryButtonGo goButton;
    @NonNull
    public final SGStatusPanel statusPanel;
    @NonNull
    public final SGCellForm cellFive;

    @Bindable
    public AddressChangeViewModel mViewModel;

    public FormCellsBinding(Object viewBindingComponent, View view, SGCellForm cellOne, SGCellForm cellTwo, SGCellForm cellThree, SGCellForm cellFour, SGPrimaryButtonGo goButton, SGStatusPanel statusPanel, SGCellForm cellFive) {
        // 2 is the number of observable-field listener slots. It must be larger than any
        // localFieldId the implementation registers.
        super(viewBindingComponent, view, 2);
        this.cellOne = cellOne;
        this.cellTwo = cellTwo;
        this.cellThree = cellThree;
        this.cellFour = cellFour;
        this.goButton = goButton;
        this.statusPanel = statusPanel;
        this.cellFive = cellFive;
    }

    /**
     * A null model is allowed.
     */
    public abstract void setViewModel(@Nullable AddressChangeViewModel viewModel);

}
