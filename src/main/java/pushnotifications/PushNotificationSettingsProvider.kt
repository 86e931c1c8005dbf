/*
 * Registers this device's push token with the server, decides whether a freshly received token
 * still needs registering, and creates notification channels. clearSubscription checks for a
 * stored device token, a non-blank push token and a device ID, in that order. It then stores the
 * device ID and push token in the two lateinit fields and, with a valid session, launches
 * registration on the class scope. registerUnauthenticatedDevice and RegisterDeviceCoroutine get
 * this provider, so those fields must be set before they read them. Once registration succeeds,
 * the stored token lets isSubscribed report false for that same token.
 */
package pushnotifications

import android.content.Context
import android.app.NotificationManager
import android.os.Build

import androidx.annotation.RequiresApi

import app.auth.codec.NetguardProvider
import app.coroutines3.DefaultDispatcherProvider
import app.device.DeviceInfoProvider
import app.devices.view.DeviceSettingsView
import app.android.AndroidFacade
import app.graphics2.NotificationChannelHelper
import app.logging3.ErrorLogger
import app.prefs.PreferenceStore
import accounts3.AccountRepository
import app.crypto2.StringCodec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSettingsDTO
import nz.co.belretro.droidbanking.framework.sharedpreferences.logic.providers.contracts.CommonSharedPreferenceKey
import nz.co.belretro.droidbanking.util.StringUtil
import notifications.subscriptions.NotificationPreferences

class PushNotificationSettingsProvider(
    private val context: Context,
    private val buildInfo: DeviceInfoProvider,
    val crashlyticsProvider: ErrorLogger,
    val preferences: PreferenceStore,
    private val sessionProvider: AccountRepository,
    val netguardProvider: NetguardProvider,
    val clientEncryptionProvider: StringCodec,
    private val settingsView: DeviceSettingsView,
    val loginService: PushSettingsApi,
    val pushApi: PushSettingsXmlApi,
    dispatcherProvider: DefaultDispatcherProvider,
    private val base64Encoder: AndroidFacade
) : NotificationPreferences {

    /**
     * Set only in clearSubscription; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deviceIdValue: String
    /**
     * Assigned just before registration is launched, and read back when a successful response is
     * saved to preferences.
     */
    lateinit var pushToken: String

    /**
     * The SupervisorJob means one failed registration launch does not cancel the scope, so later
     * launches still run.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Kotlin runs initialisers in declaration order, so this block runs before melvavoType is
     * assigned; code reached from setListener during construction must not read melvavoType.
     */
    init {
        val listener = OneTimePasswordHandler(this)
        settingsView.setListener(listener)
    }

    val melvavoType: String = context.getString(R.string.melvavo_type)

    // True when the token is not blank and differs from the stored one.
    override fun isSubscribed(token: String): Boolean {
        // A blank token is logged and reported as not needing registration.
        if (StringUtil.isBlank(token)) {
            crashlyticsProvider.logError(Throwable("Empty token string received from FCM"))
            return false
        }
        val storedToken = preferences.getStringOrDefault(CommonSharedPreferenceKey.PUSH_NOTIFICATION_TOKEN, "")
        // Example: stored "" gives true for any token; stored "abc" with token "abc" gives false;
        // stored "abc" with token "xyz" gives true.
        return if (StringUtil.isBlank(storedToken)) true else storedToken != token
    }

    override fun clearSubscription(receivedToken: String) {
        // With no device token, the stored push token is dropped, so the next isSubscribed call
        // with any non-blank token returns true.
        val registered = netguardProvider.hasToken()
        if (!registered) {
            preferences.removeKey(CommonSharedPreferenceKey.PUSH_NOTIFICATION_TOKEN)
            return
        }
        if (StringUtil.isBlank(receivedToken)) {
            crashlyticsProvider.logError(Throwable("Empty token string received from FCM"))
            return
        }
        deviceIdValue = netguardProvider.getDeviceId()
        if (StringUtil.isBlank(deviceIdValue)) {
            crashlyticsProvider.logError(Throwable("Could not get the device ID"))
            return
        }
        pushToken = receivedToken
        // With a valid session the request is built and sent; otherwise the view only shows its
        // loading state.
        val requestPending = sessionProvider.isSessionValid()
        if (requestPending) {
            val pushSettingsData = PushNotificationSettingsDTO().run {
                pushTokenProvider = "FCM"
                // Inside run, this.pushToken is the DTO's property, so the labelled this is needed
                // to read the provider's field.
                this.pushToken = this@PushNotificationSettingsProvider.pushToken
                this
            }

            // String.toByteArray() uses UTF-8 by default, so the device ID is Base64-encoded from
            // its UTF-8 bytes.
            val encodedDeviceId = base64Encoder.toBase64(deviceIdValue.toByteArray())

            // launch returns at once, so this method finishes before registration completes.
            scope.launch { RegisterDeviceCoroutine(this@PushNotificationSettingsProvider, encodedDeviceId, pushSettingsData).run() }
        } else
            settingsView.showLoading()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun saveSubscription(id: String, name: String, description: String) {
        // The annotation only informs lint; this runtime check is what prevents the API 26 channel
        // calls on older devices, where the method does nothing.
        if (buildInfo.isAtLeastApi26()) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // The channel is fully configured before createNotificationChannel, because the system
            // keeps the settings given at creation.
            val channel = NotificationChannelHelper.createChannel(id, name)
            channel.description = description
            NotificationChannelHelper.enableLights(channel)
            NotificationChannelHelper.applyLightColor(channel)
            NotificationChannelHelper.enableVibration(channel)

            notificationManager.createNotificationChannel(channel)
        }
    }
}
