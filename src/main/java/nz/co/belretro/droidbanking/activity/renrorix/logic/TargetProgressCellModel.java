/*
 * Non-clickable cell model for progress toward a target: name and amount start as empty strings,
 * progress starts at 0.0f and the label starts as null; the layout is set in an instance
 * initializer.
 */
package nz.co.belretro.droidbanking.activity.renrorix.logic;

import androidx.databinding.ObservableField;

import nz.co.belretro.droidbanking.activity.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

public final class TargetProgressCellModel extends SGCellModel {
    {
        layoutRes = R.layout.target_progress_cell;
    }

    public final ObservableField<String> targetName = new ObservableField<>("");
    public final ObservableField<String> targetAmount = new ObservableField<>("");
    public final ObservableField<Float> progress = new ObservableField<>(0.0f);
    public final ObservableField<CharSequence> progressLabel = new ObservableField<>();

    @Override public final boolean isClickable() {
        return false;
    }
}
