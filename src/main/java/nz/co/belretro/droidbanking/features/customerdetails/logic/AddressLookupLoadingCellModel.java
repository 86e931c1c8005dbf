/*
 * Cell model that supplies the address lookup loading layout and always reports itself as not
 * clickable, carrying no state of its own.
 */
package nz.co.belretro.droidbanking.features.customerdetails.logic;

import androidx.compose.runtime.internal.StabilityInferred;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

@StabilityInferred(parameters = 0)
public final class AddressLookupLoadingCellModel extends SGCellModel {
    @Override
    public final int getLayoutId() {
        return R.layout.address_lookup_loading_cell;
    }

    @Override
    public final boolean isClickable() {
        return false;
    }
}
