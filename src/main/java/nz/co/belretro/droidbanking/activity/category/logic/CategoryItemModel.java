package nz.co.belretro.droidbanking.activity.category.logic;

import nz.co.belretro.droidbanking.features.activity.models.CategoryDTO;
import nz.co.belretro.droidbanking.styleguide.cells.toggle.SGCellToggleModel;

public final class CategoryItemModel extends SGCellToggleModel {
    public final CategoryDTO category;
    public CategoryItemModel(CategoryDTO category) {
        // Cells in this list show their toggle as a tick on the right.
        super(ToggleIcon.TickRight);
        this.category = category;
    }
}
