/*
 * Stateless cell model for the insurance row of the address details list that only supplies its
 * layout through getLayoutId.
 */
package nz.co.belretro.droidbanking.features.customerdetails.logic;

import androidx.compose.runtime.internal.StabilityInferred;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

@StabilityInferred(parameters = 0)
public final class AddressDetailsInsuranceCellModel extends SGCellModel {
    @Override
    public final int getLayoutId() {
        return R.layout.address_details_insurance_cell;
    }
}
