/*
 * Target history container cell model; entries is a plain untyped ArrayList, so unlike an
 * observable list it notifies no bound view when it changes.
 */
package nz.co.belretro.droidbanking.activity.renrorix.logic;

import java.util.ArrayList;

import nz.co.belretro.droidbanking.activity.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

public final class TargetHistoryContainerCellModel extends SGCellModel {
    @Override public final int getLayoutRes() {
        return R.layout.target_history_container_cell;
    }

    public final ArrayList entries = new ArrayList();
}
