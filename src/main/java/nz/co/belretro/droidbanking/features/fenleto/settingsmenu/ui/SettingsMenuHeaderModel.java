package nz.co.belretro.droidbanking.features.fenleto.settingsmenu.ui;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.ObservableField;

import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

@StabilityInferred(parameters = 0)
public final class SettingsMenuHeaderModel extends SGCellModel {
    /**
     * Observable so that data-bound views refresh when the header text is set.
     */
    public final ObservableField<String> text = new ObservableField<>();

    {
        // SettingsMenuFragment's list makes its header cells (SettingsHeaderCellFactory) for the custom type.
        viewType = -1;
    }
}
