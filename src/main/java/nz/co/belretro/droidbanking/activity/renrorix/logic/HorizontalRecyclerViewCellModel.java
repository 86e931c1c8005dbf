/*
 * Cell model for a horizontally scrolling list: items holds the untyped observable list of
 * entries, selectedItem holds the snap-position listener, and getLayoutRes always returns the
 * horizontal recycler view layout.
 */
package nz.co.belretro.droidbanking.activity.renrorix.logic;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import app.renrorix.SnapPositionScrollListener;

import nz.co.belretro.droidbanking.activity.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

public final class HorizontalRecyclerViewCellModel extends SGCellModel {
    public final ObservableArrayList items = new ObservableArrayList();
    public final ObservableField<SnapPositionScrollListener.OnSnapPositionListener> selectedItem = new ObservableField<>();

    @Override public final int getLayoutRes() {
        return R.layout.horizontal_recycler_view_cell;
    }
}
