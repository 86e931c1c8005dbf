/*
 * Estimates a bitmap's memory footprint as bytes per pixel times width times height, with bytes
 * per pixel chosen from the config.
 */
package app.image;

import android.graphics.Bitmap;
import android.os.Build;

import androidx.annotation.Px;

public final class BitmapMemory {
    public static int getBitmapSizeInBytes(@Px int width, @Px int height, Bitmap.Config config) {
        // A null config and any unlisted config, such as ARGB_8888, count as 4; RGBA_F16 counts as
        // 8 only on Android O and later.
        int bytesPerPixel = 4;
        if (config == null) {
            bytesPerPixel = 4;
        } else if (config == Bitmap.Config.ALPHA_8) {
            bytesPerPixel = 1;
        } else if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) {
            bytesPerPixel = 2;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.RGBA_F16) {
            bytesPerPixel = 8;
        }
        // Example: 100 by 50 in RGB_565 gives 2 × 100 × 50 = 10000.
        return bytesPerPixel * width * height;
    }
}
