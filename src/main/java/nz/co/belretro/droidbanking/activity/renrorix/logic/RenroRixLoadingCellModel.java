/*
 * Non-clickable cell model with no data of its own, whose getLayoutRes always returns the
 * set-a-target loading layout.
 */
package nz.co.belretro.droidbanking.activity.renrorix.logic;

import nz.co.belretro.droidbanking.activity.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

public final class RenroRixLoadingCellModel extends SGCellModel {
    @Override public final int getLayoutRes() {
        return R.layout.set_a_target_loading_cell;
    }

    @Override public final boolean isClickable() {
        return false;
    }
}
