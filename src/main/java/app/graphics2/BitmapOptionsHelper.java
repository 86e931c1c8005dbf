/*
 * Assigns the color space BitmapFactory should prefer when decoding with the given options.
 */
package app.graphics2;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public final class BitmapOptionsHelper
{
    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace preferredColorSpace)
    {
        options.inPreferredColorSpace = preferredColorSpace;
    }
}
