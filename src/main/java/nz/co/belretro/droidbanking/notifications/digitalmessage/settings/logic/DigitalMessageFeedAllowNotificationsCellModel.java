/*
 * Backs a single settings row whose only state is a click listener, read by the
 * digital_message_feed_allow_notifications layout; the listener starts null until a caller sets
 * it.
 */
package nz.co.belretro.droidbanking.notifications.digitalmessage.settings.logic;

import android.view.View;

import androidx.databinding.ObservableField;

import nz.co.belretro.droidbanking.notifications.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

public final class DigitalMessageFeedAllowNotificationsCellModel extends SGCellModel {

    public final ObservableField<View.OnClickListener> allowClickListener = new ObservableField<>();

    @Override
    public int getLayoutResId() {
        return R.layout.digital_message_feed_allow_notifications;
    }

}
