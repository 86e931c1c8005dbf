/*
 * Cell model for a set-a-target card: a content-state stepper, observable target name, amount and
 * date texts, and a listener with a single onAction callback; the layout is set in an instance
 * initializer.
 */
package nz.co.belretro.droidbanking.activity.renrorix.logic;

import androidx.databinding.ObservableField;

import nz.co.belretro.droidbanking.activity.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

import app.binding2.ContentStateModel;

public final class RenroRixCellModel extends SGCellModel {
    public final ContentStateModel stepper = new ContentStateModel();
    public final ObservableField<String> targetName = new ObservableField<>();
    public final ObservableField<String> targetAmount = new ObservableField<>();
    public final ObservableField<String> targetDate = new ObservableField<>();
    public TargetActionListener listener;

    {
        layoutRes = R.layout.set_a_target_cell;
    }


    public interface TargetActionListener {
        void onAction();
    }
}
