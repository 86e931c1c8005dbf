/*
 * Mutable configuration for a notification cell: flags for dismissibility, icon, secondary action
 * and divider, an action model, and separate click listeners for the primary, secondary and
 * dismiss actions.
 */
package app.model3;

import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;

import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel;

@StabilityInferred(parameters = 0)
public final class NotificationState {
    public boolean dismissible;
    public boolean showIcon;
    public boolean showSecondary;
    public boolean showDivider;
    public SGNotificationActionModel actionModel;
    public View.OnClickListener primaryClickListener;
    public View.OnClickListener secondaryClickListener;
    public View.OnClickListener dismissClickListener;
}
