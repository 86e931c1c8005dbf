package app.graphics2;

import android.app.NotificationChannel;
import android.graphics.Color;

public final class NotificationChannelHelper
{
    /**
     * Must run before the channel is registered, since later changes are ignored by the system.
     */
    public static void applyLightColor(NotificationChannel channel)
    {
        channel.setLightColor(Color.BLUE);
    }
}
