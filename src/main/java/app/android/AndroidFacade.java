/*
 * Gathers Android framework operations behind one interface. These cover building intents, bundles
 * and filters, reading colours, drawables, fonts, resource ids and package info, converting
 * drawables to bitmaps, and Base64 encoding and decoding. Callers hold an implementation instead
 * of calling the framework directly. Only handler has a body here; every other method is left to
 * the implementation.
 */
package app.android;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.CookieManager;

import androidx.annotation.ColorRes;
import androidx.annotation.FontRes;
import androidx.fragment.app.Fragment;

public interface AndroidFacade {
    Configuration adjustConfiguration(Configuration configuration);

    Bitmap bitmapFromDrawable(Drawable image);

    <T extends Fragment> T createFragment(Class<T> fragmentClass);

    byte[] decodeBase64(String data);

    Bitmap drawableToBitmap(Drawable image, int widthPixels, int heightPixels, Bitmap.Config cfg);

    int getColor(Context context, @ColorRes int colorId);

    CookieManager getCookieManager();

    Drawable getDrawable(Context context, int drawableId);

    Typeface getFont(Context context, @FontRes int fontId);

    Handler getHandler();

    Handler getMainHandler();

    /** The main thread's handler, as the 3DS request screen posts its delayed step to it. */
    default Handler handler() {
        // Delegates to getMainHandler, so an implementation that supplies getMainHandler gets
        // handler without extra code. Both return the same handler unless handler is overridden.
        return getMainHandler();
    }

    PackageInfo getPackageInfo(Context context, String packageName);

    int getResourceId(String name);

    boolean isPackageInstalled(Context context, String packageName);

    /**
     * A name it cannot resolve is reported by throwing the checked ClassNotFoundException, which
     * every caller must catch or declare.
     */
    Class<?> loadClass(String name) throws ClassNotFoundException;

    Intent newActionIntent(String action);

    Intent newActionIntentWithData(String action, String data_param);

    Bundle newBundle();

    PorterDuffColorFilter newColorFilter(int src, PorterDuff.Mode mode);

    Intent newEmptyIntent();

    IntentFilter newIntentFilter(String action);

    Intent newIntentForClass(Context context, Class<?> clazz);

    Intent newShareIntent(Intent intent, CharSequence title);

    Intent newViewIntent(Uri uri, String packageName);

    Uri parseUri(String uriString);

    String toBase64(byte[] toBeEncoded);
}
