/*
 * Static helpers that create a channel at default importance and switch on its lights, vibration
 * and a blue light color. Each mutator changes the passed channel in place and returns nothing.
 */
package app.graphics2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;

public final class NotificationChannelHelper
{
    public static NotificationChannel createChannel(String id, CharSequence name)
    {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void enableLights(NotificationChannel channel)
    {
        channel.enableLights(true);
    }

    public static void enableVibration(NotificationChannel channel)
    {
        channel.enableVibration(true);
    }

    public static void applyLightColor(NotificationChannel channel)
    {
        // Sets only the color; enableLights is a separate call.
        channel.setLightColor(Color.BLUE);
    }
}
