/*
 * Holds the bindable state of an error row in the digital message feed: text, an icon id, flags
 * and click listeners that the digital_message_feed_error_cell layout reads. Because each field is
 * observable, changing it updates the shown row without rebuilding the cell.
 */
package nz.co.belretro.droidbanking.notifications.digitalmessage.logic;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import nz.co.belretro.droidbanking.notifications.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

public final class DigitalMessageFeedErrorCellModel extends SGCellModel {

    public final ObservableField<View.OnClickListener> retryListener = new ObservableField<>();
    /**
     * Holds a drawable resource id and stays 0 until a caller sets it.
     */
    public final ObservableInt errorIconRes = new ObservableInt();
    public final ObservableField<String> errorTitle = new ObservableField<>();
    /**
     * Both progress flags start false and isVisible starts true, so a new cell shows as a visible,
     * idle error row.
     */
    public final ObservableBoolean showProgress = new ObservableBoolean(false);
    public final ObservableField<String> errorMessage = new ObservableField<>();
    public final ObservableField<String> retryButtonText = new ObservableField<>();
    public final ObservableField<String> errorCode = new ObservableField<>();
    public final ObservableBoolean isLoading = new ObservableBoolean(false);
    public final ObservableField<View.OnClickListener> secondaryClickListener = new ObservableField<>();
    public final ObservableBoolean isVisible = new ObservableBoolean(true);

    @Override
    public int getLayoutResId() {
        return R.layout.digital_message_feed_error_cell;
    }
}
