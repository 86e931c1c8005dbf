/*
 * A list cell model for managed devices. Its text, selection state and click handler are
 * observable fields, and overrides fix the cell layout and give it a full-width divider.
 */
package nz.co.belretro.droidbanking.login.managedevices.logic;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import nz.co.belretro.droidbanking.login.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

public final class ManageDevicesCellModel extends SGCellModel {
    /**
     * position is a plain int, unlike the other fields, so changing it sends no change notice.
     * selected starts false, and the text and listener fields start null.
     */
    public int position;
    public final ObservableBoolean selected = new ObservableBoolean(false);
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> subtitle = new ObservableField<>();
    public final ObservableField<String> actionText = new ObservableField<>();
    public final ObservableField<View.OnClickListener> clickListener = new ObservableField<>();

    @Override
    public final int getLayoutRes() {
        return R.layout.manage_devices_cell;
    }

    @Override
    public final SGCellDividerType getDividerType() {
        return SGCellDividerType.FullWidth;
    }
}
