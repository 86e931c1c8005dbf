package app.zallenix.ui;

import androidx.databinding.ObservableBoolean;

import nz.co.belretro.droidbanking.features.statementdetails.logic.StatementDetailsModel;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;
import nz.co.belretro.droidbanking.styleguide.cells.multibutton.SGCellMultiButtonModel;

/**
 * View logic of the data-bound Pay IRD form (pay_ird_fragment, bound by PayIrdFragmentBindingImpl):
 * holds the form's cells.
 */
public class ZalleNixViewLogic {

    public final FormModels formModels = new FormModels();

    /**
     * The form's cells: amount, date, particulars, account, details (shown while submitEnabled),
     * reference, the buttons and the statement details set by the screen that fills the form.
     */
    public static final class FormModels {
        public final SGCellFormModel amountCell = new SGCellFormModel();
        public final SGCellFormModel dateCell = new SGCellFormModel();
        public final SGCellFormModel particularsCell = new SGCellFormModel();
        public final SGCellFormModel accountCell = new SGCellFormModel();
        public final SGCellFormModel detailsCell = new SGCellFormModel();
        public final SGCellFormModel referenceCell = new SGCellFormModel();
        public final SGCellMultiButtonModel buttonsCell = new SGCellMultiButtonModel();
        public StatementDetailsModel statementDetailsModel;
        public final ObservableBoolean submitEnabled = new ObservableBoolean(false);
    }
}
