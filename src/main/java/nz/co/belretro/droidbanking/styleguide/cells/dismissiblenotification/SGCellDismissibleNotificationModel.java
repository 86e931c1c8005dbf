/*
 * Observable state for a dismissible notification cell: message, action text, visibility,
 * resources for background, pressed state, icon and font, and a line limit. It also holds a
 * DismissCallback slot for the dismiss and action events.
 */
package nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

public class SGCellDismissibleNotificationModel extends SGCellModel
{
    public DismissCallback listener;

    public final ObservableInt backgroundRes = new ObservableInt(R.drawable.borderless_button_ripple_white);
    public final ObservableInt pressedRes = new ObservableInt(R.drawable.borderless_button_ripple_white);
    public final ObservableInt iconRes = new ObservableInt();
    public final ObservableBoolean dismissible = new ObservableBoolean(false);
    public final ObservableField<String> message = new ObservableField<>();
    public final ObservableInt fontRes = new ObservableInt(R.font.serranopro_bold);
    public final ObservableInt maxLines = new ObservableInt(1);
    public final ObservableField<String> actionText = new ObservableField<>();
    public final ObservableBoolean visible = new ObservableBoolean(false);

    public SGCellDismissibleNotificationModel()
    {
        viewType = 11;
    }

    public final void showNotification(@NonNull final String message, @NonNull final String actionText)
    {
        // Setting visible to false first means the set to true below always changes the value.
        // Observers are then notified even when the notification was already showing.
        visible.set(false);
        this.message.set(message);
        // Font and line count go back to their defaults on every call, undoing any change made
        // since.
        fontRes.set(R.font.serranopro_bold);
        maxLines.set(1);
        this.actionText.set(actionText);
        visible.set(true);
    }

    @SuppressWarnings("WeakerAccess")
    public abstract static class DismissCallback
    {
        public abstract void onDismiss();

        public abstract void onAction();
    }
}
