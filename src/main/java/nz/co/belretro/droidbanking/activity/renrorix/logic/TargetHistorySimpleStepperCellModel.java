/*
 * Cell model for a simple stepper in target history, holding an observable int value and step that
 * both start at 0, with a fixed layout.
 */
package nz.co.belretro.droidbanking.activity.renrorix.logic;

import androidx.databinding.ObservableInt;

import nz.co.belretro.droidbanking.activity.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

public final class TargetHistorySimpleStepperCellModel extends SGCellModel {
    @Override public final int getLayoutRes() {
        return R.layout.target_history_simple_stepper_cell;
    }

    public final ObservableInt value = new ObservableInt();
    public final ObservableInt step = new ObservableInt();
}
