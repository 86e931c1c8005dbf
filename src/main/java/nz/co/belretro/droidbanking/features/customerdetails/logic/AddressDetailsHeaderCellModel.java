/*
 * Header cell model for the address details list that supplies the header layout and always
 * reports itself as not clickable.
 */
package nz.co.belretro.droidbanking.features.customerdetails.logic;

import androidx.compose.runtime.internal.StabilityInferred;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

@StabilityInferred(parameters = 0)
public final class AddressDetailsHeaderCellModel extends SGCellModel {
    @Override
    public final int getLayoutId() {
        return R.layout.address_details_header_cell;
    }

    @Override
    public final boolean isClickable() {
        return false;
    }
}
