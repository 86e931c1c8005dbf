/*
 * Supplies the texts and two counts that a data-bound cell in the account-opening list shows;
 * setting any observable field notifies the views bound to it.
 */
package nz.co.belretro.droidbanking.features.accounts.addaccount.logic;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

@StabilityInferred(parameters = 0)
public final class AccountOpeningTypeCellModel extends SGCellModel {

    public final ObservableField<String> titleText = new ObservableField<>();
    public final ObservableField<String> subtitleText = new ObservableField<>();
    public final ObservableField<String> detailText = new ObservableField<>();
    /**
     * Both counts start at zero and stay there until a caller sets them.
     */
    public final ObservableInt primaryCount = new ObservableInt(0);
    public final ObservableInt secondaryCount = new ObservableInt(0);

    public AccountOpeningTypeCellModel() {
        // -1: the list's custom cell (the screen's AccountOpeningCellFactory draws it).
        viewType = -1;
    }

}
