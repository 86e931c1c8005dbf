/*
 * Model for a carousel cell. It holds an observable item list and a title, and it names the layout
 * to inflate. The public binding and index fields are left for callers to fill.
 */
package nz.co.belretro.droidbanking.styleguide.cells.carousel.logic;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import java.util.ArrayList;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

import carousel.SGCellCarouselBinding;

public final class SGCellCarouselDnModel extends SGCellModel
{
    public final ObservableArrayList items;
    public final ObservableField<String> title;
    public SGCellCarouselBinding binding;
    public int index;

    public SGCellCarouselDnModel()
    {
        items = new ObservableArrayList<>();
        title = new ObservableField<>();
    }

    @Override
    public final int getLayoutResId()
    {
        return R.layout.sg_cell_carousel_dn;
    }

    public final void setItems(final ArrayList items)
    {
        // Replaces the contents in place rather than swapping the list, so anything observing this
        // same ObservableArrayList sees the change. An empty argument just clears it, and a null
        // one makes addAll throw.
        this.items.clear();
        this.items.addAll(items);
    }
}
