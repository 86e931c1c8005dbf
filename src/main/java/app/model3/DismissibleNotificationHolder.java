/*
 * Pairs one notification cell model, created with the holder, with an observable visibility flag
 * that starts false; both fields are final, so observers keep the same instances.
 */
package app.model3;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.ObservableBoolean;

import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGCellDismissibleNotificationModel;

@StabilityInferred(parameters = 0)
public final class DismissibleNotificationHolder {
    public final SGCellDismissibleNotificationModel notificationModel = new SGCellDismissibleNotificationModel();
    public final ObservableBoolean isVisible = new ObservableBoolean(false);
}
