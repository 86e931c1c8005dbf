/*
 * Observable title and centered flag for the centered cell. isCentered reports the flag's current
 * value.
 */
package nz.co.belretro.droidbanking.styleguide.cells.centeredcell;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

public class CellCenteredModel extends SGCellModel
{
    public final ObservableBoolean centered = new ObservableBoolean();
    public final ObservableField<String> title = new ObservableField<>();

    public CellCenteredModel()
    {
        // Every instance gets view type -1.
        viewType = -1;
    }

    @Override
    public final boolean isCentered()
    {
        // Reads the ObservableBoolean, which starts false.
        return centered.get();
    }
}
