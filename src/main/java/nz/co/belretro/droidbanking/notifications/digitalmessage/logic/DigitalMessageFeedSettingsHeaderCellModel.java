/*
 * Backs a clickable header row of the feed settings list, bound to the
 * digital_message_feed_settings_header_cell layout. The listener, title and subtitle start null
 * and are set by whoever builds the list.
 */
package nz.co.belretro.droidbanking.notifications.digitalmessage.logic;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import nz.co.belretro.droidbanking.notifications.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

public final class DigitalMessageFeedSettingsHeaderCellModel extends SGCellModel {

    public final ObservableField<View.OnClickListener> clickListener = new ObservableField<>();

    public final ObservableField<String> headerTitle = new ObservableField<>();

    public final ObservableField<String> headerSubtitle = new ObservableField<>();

    /**
     * Starts false, so the header begins collapsed until set.
     */
    public final ObservableBoolean isExpanded = new ObservableBoolean();


    @Override
    public int getLayoutResId() {
        return R.layout.digital_message_feed_settings_header_cell;
    }

}
