/*
 * Reports device capabilities and environment facts through the FeatureFlags interface: SDK level
 * checks against Build.VERSION.SDK_INT, package manager feature lookups, a file-existence probe
 * over fixed su paths, and build identity strings. reset pushes four display and accessibility
 * settings to the analytics provider as user properties, writing "unknown" whenever a value comes
 * out null. No state is kept beyond the injected context and analytics provider, so the methods
 * can be called in any order.
 */
package app.device

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationManagerCompat
import analytics.AnalyticsProvider
import app.feature.FeatureFlags
import java.io.File
import nz.co.belretro.droidbanking.framework.firebaseanalytics.FirebaseAnalyticsUserPropertyKey

@StabilityInferred(parameters = 0)
class DeviceInfoProvider(
    private val context: Context,
    private val firebaseAnalyticsProvider: AnalyticsProvider
) : FeatureFlags {

    override fun isAtLeastApi30(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    override fun isAtLeastApi29(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    override fun areNotificationsEnabled(): Boolean {
        return NotificationManagerCompat.from(context.applicationContext).areNotificationsEnabled()
    }
    override fun isAtLeastApi33(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    override fun isRooted(): Boolean {
        val paths = listOf(
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/su/bin/su"
        )
        // any stops at the first path that exists; if none of the listed paths exist the result is
        // false.
        return paths.any { File(it).exists() }
    }

    /**
     * The feature string is checked against the package manager of the application context, so the
     * answer does not depend on which component's context was injected.
     */
    override fun hasNfc(): Boolean = context.applicationContext.packageManager.hasSystemFeature("android.hardware.nfc")

    override fun isAtLeastApi26(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    override fun hasTelephony(): Boolean = context.applicationContext.packageManager.hasSystemFeature("android.hardware.telephony")

    override fun isAtLeastApi28(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    /**
     * ANDROID_ID is read from secure settings; the lint suppression covers the warning about
     * hardware identifiers.
     */
    @SuppressLint("HardwareIds")
    override fun getAndroidId(): String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * A null build field becomes an empty string, so callers get a non-null value from this and
     * the next two getters.
     */
    override fun getManufacturer(): String = Build.MANUFACTURER ?: ""

    override fun getModel(): String = Build.MODEL ?: ""

    override fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""

    override fun reset() {
        // Font scale is multiplied by 100 and truncated by toInt, so a scale of 1.5 is reported as
        // "150"; a thrown exception turns into null and then "unknown".
        firebaseAnalyticsProvider.setUserProperty(FirebaseAnalyticsUserPropertyKey.FONT_SIZE, try { (context.resources.configuration.fontScale * 100).toInt() } catch (e:Exception) { null }?.toString() ?: "unknown")
        // Masking uiMode keeps only the night bits; the result is "true" only for
        // UI_MODE_NIGHT_YES, while NIGHT_NO and NIGHT_UNDEFINED both give "false".
        firebaseAnalyticsProvider.setUserProperty(FirebaseAnalyticsUserPropertyKey.IS_DARK_THEME_ENABLED, try { context.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK).let{it != Configuration.UI_MODE_NIGHT_NO && it == Configuration.UI_MODE_NIGHT_YES} } catch (e:Exception) { null }?.toString() ?: "unknown")
        // Unlike its neighbours this read is not inside a try; only a missing AccessibilityManager
        // leads to "unknown".
        firebaseAnalyticsProvider.setUserProperty(FirebaseAnalyticsUserPropertyKey.IS_EXPLORE_BY_TOUCH_ENABLED, context.getSystemService(AccessibilityManager::class.java)?.isTouchExplorationEnabled?.toString() ?: "unknown")
        // isHighTextContrastEnabled is looked up by reflection by name; a missing method or a
        // failed invoke throws and is caught, and a non-Boolean result fails the as? cast, so both
        // cases report "unknown".
        firebaseAnalyticsProvider.setUserProperty(FirebaseAnalyticsUserPropertyKey.IS_HIGH_CONTRAST_ENABLED, try { (context.getSystemService(AccessibilityManager::class.java)?.let { it.javaClass.getMethod("isHighTextContrastEnabled").invoke(it) } as? Boolean) } catch (e:Exception) { null }?.toString() ?: "unknown")
    }
}
