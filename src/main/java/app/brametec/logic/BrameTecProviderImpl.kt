/*
 * Opens web pages in a browser that supports Custom Tabs. It picks such a browser package and
 * builds a styled intent for it. It can also bind to that browser's Custom Tabs service ahead of
 * time, to warm it up and hint a URL. connect stores the URL and binds; the service connection,
 * once connected, creates the client and session and passes the stored URL to mayLaunchUrl;
 * disconnect unbinds and clears everything. isBound, pendingUrl, customTabsClient and
 * customTabsSession are shared between these paths.
 */
package app.brametec.logic

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import app.brametec.BrameTecProvider as ApiClientWrapper
import app.logging3.ErrorLogger
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.brametec.ui.BrameTecWarmupActivity
import timber.log.Timber

@StabilityInferred(parameters = 0)
internal class BrameTecProviderImpl(
    private val context: Context,
    private val crashlyticsProvider: ErrorLogger
) :
    ApiClientWrapper {

    /**
     * Set by connect before binding and read in the connection callback, which may run later;
     * cleared by both disconnect and onServiceDisconnected.
     */
    private var pendingUrl: Uri? = null
    /**
     * Non-null only after the service has connected.
     */
    private var customTabsClient: CustomTabsClient? = null
    /**
     * True only when bindCustomTabsService reported success, so disconnect calls unbindService
     * only after a bind that succeeded.
     */
    private var isBound = false
    private var customTabsSession: CustomTabsSession? = null

    /**
     * The colour is resolved from the passed Application, not the stored context; a null
     * packageName leaves the intent unrestricted, so any matching activity can open the uri.
     */
    override fun buildCustomTabsIntent(
        context: Application,
        packageName: String?,
        uri: Uri
    ): CustomTabsIntent {
        val customTabsIntent = CustomTabsIntent.Builder()
            .setToolbarColor(ContextCompat.getColor(context, R.color.SG_Blue))
            .setShowTitle(true)
            .setUrlBarHidingEnabled(true)
            .build()
        customTabsIntent.intent.setPackage(packageName)
        customTabsIntent.intent.data = uri
        return customTabsIntent
    }

    /**
     * Example: if two packages support Custom Tabs and the default VIEW handler is one of them,
     * with no specialized handlers present, that default is returned. If the default is missing or
     * not among them, Chrome is chosen only when it is listed, and otherwise the result is null.
     */
    override fun findCustomTabsPackage(): String? {
        val packageManager = context.packageManager
        val activityIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://www.example.com")
        )
        // resolveActivity gives the best match for a generic web VIEW intent, or null when nothing
        // resolves.
        val defaultViewHandlerInfo = packageManager.resolveActivity(activityIntent, 0)
        val defaultViewHandlerPackageName: String? =
            if (defaultViewHandlerInfo != null) defaultViewHandlerInfo.activityInfo.packageName else null
        val resolvedActivityList = packageManager.queryIntentActivities(
            activityIntent,
            PackageManager.MATCH_ALL
        )
        val packagesSupportingCustomTabs: ArrayList<String> = arrayListOf()
        for (info in resolvedActivityList) {
            val serviceIntent = Intent()
            serviceIntent.action = ACTION_CUSTOM_TABS_CONNECTION
            serviceIntent.setPackage(info.activityInfo.packageName)
            // A package counts only if it also resolves a service for the Custom Tabs connection
            // action.
            if (packageManager.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName)
            }
        }

        // Now packagesSupportingCustomTabs contains all apps that can handle both VIEW intents
        // and service calls.
        return if (packagesSupportingCustomTabs.isEmpty()) {
            null
        } else if (packagesSupportingCustomTabs.size == 1) {
            packagesSupportingCustomTabs[0]
        } else if (!TextUtils.isEmpty(defaultViewHandlerPackageName)
            && !hasSpecializedHandlerIntents(activityIntent)
            && packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName)
        ) {
            defaultViewHandlerPackageName
        } else if (packagesSupportingCustomTabs.contains("com.android.chrome")) {
            "com.android.chrome"
        } else {
            null
        }
    }

    // True when an activity handling the intent declares a filter with data authorities and paths.
    private fun hasSpecializedHandlerIntents(intent: Intent): Boolean {
        // RuntimeExceptions from the package manager are logged and treated as no specialized
        // handler.
        try {
            val pm = context.packageManager
            val handlers = pm.queryIntentActivities(
                intent,
                PackageManager.GET_RESOLVED_FILTER
            )
            if (handlers.size == 0) {
                return false
            }
            for (resolveInfo in handlers) {
                val intentFilter = resolveInfo.filter ?: continue
                // A filter must declare at least one authority and at least one path; if either is
                // missing, the filter is skipped.
                if (intentFilter.countDataAuthorities() == 0 || intentFilter.countDataPaths() == 0) continue
                if (resolveInfo.activityInfo == null) continue
                return true
            }
        } catch (e: RuntimeException) {
            Timber.e(e)
        }
        return false
    }

    /**
     * All four fields are cleared together, so a later connect starts from nothing.
     */
    override fun disconnect(activity: BrameTecWarmupActivity) {
        if (!isBound) {
            return
        }
        crashlyticsProvider.log("BrameTecProvider, disconnect")
        activity.unbindService(serviceConnection)
        isBound = false
        customTabsSession = null
        customTabsClient = null
        pendingUrl = null
    }

    override fun connect(activity: BrameTecWarmupActivity, url: Uri) {
        // When no supporting browser is found, nothing is bound and no state changes.
        val packageToBind = findCustomTabsPackage() ?: return
        crashlyticsProvider.log("BrameTecProvider, mayLaunchUrl")
        pendingUrl = url
        if (CustomTabsClient.bindCustomTabsService(activity, packageToBind, serviceConnection)) {
            isBound = true
        }
    }

    private val serviceConnection = object : CustomTabsServiceConnection() {
        override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
            customTabsClient = client
            // Warmup and session creation happen even without a URL; only the mayLaunchUrl hint is
            // skipped when pendingUrl is null.
            client.warmup(0)
            customTabsSession = client.newSession(null)
            if (pendingUrl == null) {
                crashlyticsProvider.logError(Exception("BrameTecProvider, url is null"))
                return
            }
            customTabsSession?.mayLaunchUrl(pendingUrl, Bundle.EMPTY, listOf())
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            crashlyticsProvider.log("BrameTecProvider, onServiceDisconnected")
            // The state is cleared without unbinding, so a later disconnect() still unbinds.
            customTabsClient = null
            pendingUrl = null
            customTabsSession = null
        }
    }
}
