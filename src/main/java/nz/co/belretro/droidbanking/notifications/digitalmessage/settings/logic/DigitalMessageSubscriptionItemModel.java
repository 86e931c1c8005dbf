/*
 * Wraps one server subscription record as a list row bound to the
 * digital_message_subscription_item layout. It adds an observable title, description and channel
 * flags for the view, and always draws no divider below the row.
 */
package nz.co.belretro.droidbanking.notifications.digitalmessage.settings.logic;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.binding2.ContentStateModel;
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSubscriptionFromServerDTO;
import nz.co.belretro.droidbanking.notifications.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

public class DigitalMessageSubscriptionItemModel extends SGCellModel {

    /**
     * Kept as passed in and never reassigned, so callers can read back the record a row was built
     * from.
     */
    public final PushNotificationSubscriptionFromServerDTO.Subscription subscription;
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> description = new ObservableField<>();
    /**
     * A new row starts with email on and SMS off until a caller sets the flags.
     */
    public final ObservableBoolean isEmailEnabled = new ObservableBoolean(true);
    public final ObservableBoolean isSmsEnabled = new ObservableBoolean(false);

    public final ContentStateModel toggles = new ContentStateModel();

    public DigitalMessageSubscriptionItemModel(PushNotificationSubscriptionFromServerDTO.Subscription subscription) {
        this.subscription = subscription;
    }

    /**
     * Both overrides are final, so subclasses keep this layout and the None divider.
     */
    @Override
    public final int getLayoutResId() {
        return R.layout.digital_message_subscription_item;
    }

    @Override
    public final SGCellDividerType getDividerType() {
        return SGCellDividerType.None;
    }
}
