/*
 * Toggle cell model for one category in a picker, built with a right-hand tick and holding the
 * chosen CategoryDTO.
 */
package nz.co.belretro.droidbanking.activity.category.logic;

import androidx.databinding.ObservableInt;

import androidx.databinding.ObservableBoolean;

import nz.co.belretro.droidbanking.features.activity.models.CategoryDTO;
import nz.co.belretro.droidbanking.styleguide.cells.toggle.SGCellToggleModel;

public final class CategoryItemModel extends SGCellToggleModel {
    public final CategoryDTO category;
    public CategoryItemModel(CategoryDTO category) {
        super(ToggleIcon.TickRight);
        this.category = category;
    }

    // The names the picker uses: the label's font, the tick of the selected category and its icon.
    public final ObservableInt titleFont = labelStyle;
    public final ObservableInt textFont = labelStyle;
    public final ObservableBoolean showAccessory = checked;
    public final ObservableInt accessoryIcon = toggleImageRes;
    public final ObservableInt iconRes = toggleImageRes;
    public final ObservableBoolean showDivider = new ObservableBoolean();
}
