/*
 * Implements AndroidFacade by calling the Android framework, androidx helpers and Java reflection
 * directly, one call per method, so other code can create intents, bundles, handlers, bitmaps,
 * Base64 strings and resources through the interface alone. No fields are kept, so one instance
 * can serve any number of callers.
 */
package app.android

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.webkit.CookieManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment

class AndroidFrameworkFactory : AndroidFacade {

    /**
     * Not part of AndroidFacade; needs a public no-argument constructor and throws if the class is
     * missing or cannot be instantiated.
     */
    fun instantiateByName(className: String): Any = Class.forName(className).newInstance()

    override fun newColorFilter(color: Int, mode: PorterDuff.Mode) = PorterDuffColorFilter(color, mode)

    /**
     * Despite the name, this parses a color string into an ARGB int, for example "#FF0000" gives
     * 0xFFFF0000, and throws IllegalArgumentException on an unrecognised string.
     */
    override fun getResourceId(colorString: String): Int = Color.parseColor(colorString)

    override fun drawableToBitmap(drawable: Drawable, w: Int, h: Int, config: Bitmap.Config?): Bitmap = drawable.toBitmap(w, h, config)

    override fun bitmapFromDrawable(drawable: Drawable): Bitmap = drawable.toBitmap()

    override fun newEmptyIntent() = Intent()

    override fun newIntentForClass(context: Context, clazz: Class<*>) = Intent(context, clazz)

    override fun newViewIntent(uri: Uri, action: String?) = Intent(action, uri)

    override fun newActionIntent(action: String) = Intent(action)

    /**
     * The action may be null; the string goes through parseUri, so it is not checked here.
     */
    override fun newActionIntentWithData(action: String?, uri: String) = Intent(action, parseUri(uri))

    override fun newBundle() = Bundle()

    override fun getMainHandler() = Handler(Looper.getMainLooper())

    /**
     * Binds to the Looper of the calling thread, so it throws on a thread that has no Looper.
     */
    override fun getHandler() = Handler()

    override fun loadClass(className: String) = Class.forName(className)

    override fun newShareIntent(wrapped: Intent, title: CharSequence?): Intent = Intent.createChooser(wrapped, title)

    override fun parseUri(uriString: String): Uri = Uri.parse(uriString)

    override fun newIntentFilter(action: String) = IntentFilter(action)

    /**
     * Here url is used as a package name. An unknown package makes the lookup throw
     * IllegalArgumentException, which is swallowed so the result stays false. A disabled package
     * also returns false, because only the default and enabled states count.
     */
    override fun isPackageInstalled(context: Context, url: String): Boolean {
        var installed = false
        try {
            val appEnabledSetting = context.packageManager.getApplicationEnabledSetting(url)

            installed = appEnabledSetting == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT || appEnabledSetting == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        } catch (ignored: IllegalArgumentException) {
        }

        return installed
    }

    /**
     * Flags 0 asks for basic package data only; a missing package yields null instead of an
     * exception.
     */
    override fun getPackageInfo(context: Context, url: String): PackageInfo? = try {
        context.packageManager.getPackageInfo(url, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    /**
     * Uses the URL-safe alphabet on one line with no wraps; padding is kept because NO_PADDING is
     * not set.
     */
    override fun toBase64(data: ByteArray): String = Base64.encodeToString(data, Base64.URL_SAFE or Base64.NO_WRAP)

    /**
     * URL-safe characters are mapped back to the standard alphabet, then decoded with the defaults.
     */
    override fun decodeBase64(data: String): ByteArray = Base64.decode(data.replace('-', '+').replace('_', '/'), Base64.DEFAULT)

    /**
     * Returns the process-wide CookieManager, so changes made through it affect every WebView in
     * the app.
     */
    override fun getCookieManager(): CookieManager = CookieManager.getInstance()

    /**
     * Reflection needs a public no-argument constructor on the fragment class.
     */
    override fun <T : Fragment> createFragment(clazz: Class<T>): T = clazz.newInstance()

    override fun getColor(context: Context, @ColorRes resId: Int): Int = ContextCompat.getColor(context, resId)

    /**
     * Returns a copy, so callers can change it without touching the configuration passed in.
     */
    override fun adjustConfiguration(configuration: Configuration) = Configuration(configuration)

    override fun getDrawable(context: Context, resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)

    override fun getFont(context: Context, resId: Int): Typeface? = ResourcesCompat.getFont(context, resId)
}
