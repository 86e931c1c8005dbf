/*
 * Sends screen views and user properties to Firebase Analytics behind the AnalyticsProvider
 * interface, fetching the FirebaseAnalytics instance from the held context on every call instead
 * of keeping it.
 */
package app.analytics

import android.app.Activity
import android.content.Context
import analytics.AnalyticsProvider
import com.google.firebase.analytics.FirebaseAnalytics
import nz.co.belretro.droidbanking.framework.firebaseanalytics.FirebaseAnalyticsUserPropertyKey

/**
 * Class responsible for tracking Firebase Analytics event
 */
class FirebaseScreenTracker (private val context: Context) : AnalyticsProvider {
    override fun trackScreen(activity: Activity, screenName: String?) {
        FirebaseAnalytics.getInstance(context).setCurrentScreen(activity, screenName, null)
    }

    override fun setUserProperty(firebaseAnalyticsUserPropertyKey: FirebaseAnalyticsUserPropertyKey, value: String?) {
        // The property name is the key's key string; the value goes through unchanged, null
        // included.
        FirebaseAnalytics.getInstance(context).setUserProperty(firebaseAnalyticsUserPropertyKey.key, value)
    }
}
