/*
 * Cell model that holds four observable strings (title, subtitle, detail and badge), each created
 * empty so a bound layout can read and observe it. The constructor points the inherited layoutId
 * at the category cell layout.
 */
package nz.co.belretro.droidbanking.apply.applynow.logic;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.ObservableField;

import nz.co.belretro.droidbanking.apply.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

@StabilityInferred(parameters = 0)
public class ApplyNowCategoryCellModel extends SGCellModel {
    public final ObservableField<String> title;
    public final ObservableField<String> subtitle;
    public final ObservableField<String> detail;
    public final ObservableField<String> badge;

    public ApplyNowCategoryCellModel() {
        this.title = new ObservableField<>();
        this.subtitle = new ObservableField<>();
        this.detail = new ObservableField<>();
        this.badge = new ObservableField<>();
        // A subclass constructor runs after this assignment and may replace the value, as the
        // draft form subclass does.
        layoutId = R.layout.apply_now_category_cell;
    }
}
