/*
 * Data-binding callback tied to one radio cell and one rollover option: whenever a watched
 * property changes and that cell is checked, it asks the repayment view model to log the option as
 * viewed with code "M".
 */
package app.eldarex.rollover;

import androidx.databinding.Observable;

import nz.co.belretro.droidbanking.accountshomeloans.logic.models.RolloverOption;
import nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverChooseRepaymentViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioModel;

public final class MonthlyRepaymentChangeCallback extends Observable.OnPropertyChangedCallback {
    public final SGCellRadioModel radioModel;
    public final RolloverChooseRepaymentViewModel viewModel;
    public final RolloverOption option;

    public MonthlyRepaymentChangeCallback(
        SGCellRadioModel radioModel,
        RolloverChooseRepaymentViewModel viewModel,
        RolloverOption option
    ) {
        this.radioModel = radioModel;
        this.viewModel = viewModel;
        this.option = option;
    }

    @Override
    public final void onPropertyChanged(Observable observable, int propertyId) {
        // The checked flag is read from the radio model at call time, not taken from the
        // notification, so every notification that arrives while the cell stays checked logs once
        // more.
        boolean checked = this.radioModel.getChecked().get();

        if (checked) {
            // Nothing is logged when the cell is unchecked.
            this.viewModel.logRepaymentViewed(this.option, "M");
        }
    }
}
