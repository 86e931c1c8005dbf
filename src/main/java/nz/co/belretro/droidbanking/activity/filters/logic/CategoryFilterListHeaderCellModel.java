/*
 * Header cell model for the category filter list, with an observable title that starts empty and
 * layoutRes set to -1.
 */
package nz.co.belretro.droidbanking.activity.filters.logic;

import androidx.databinding.ObservableField;

import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

public final class CategoryFilterListHeaderCellModel extends SGCellModel {
    public final ObservableField<String> title = new ObservableField<>("");

    {
        layoutRes = -1;
    }
}
