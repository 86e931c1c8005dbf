/*
 * Non-clickable cell model for an insight card on a category detail screen, holding an observable
 * count, title, subtitle and body.
 */
package nz.co.belretro.droidbanking.activity.category.detail.logic;

import androidx.databinding.ObservableField;

import nz.co.belretro.droidbanking.activity.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

public final class CategoryDetailInsightCellModel extends SGCellModel {
    public final ObservableField<Integer> count = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> subtitle = new ObservableField<>();
    public final ObservableField<String> body = new ObservableField<>();

    {
        layoutRes = R.layout.category_detail_insight_cell;
    }

    @Override public final boolean isClickable() {
        return false;
    }
}
