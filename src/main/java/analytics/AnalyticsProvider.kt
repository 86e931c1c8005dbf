package analytics

import android.app.Activity
import nz.co.belretro.droidbanking.framework.firebaseanalytics.FirebaseAnalyticsUserPropertyKey

/** Screen and user-property analytics; FirebaseScreenTracker reports them to Firebase Analytics. */
interface AnalyticsProvider {
    fun trackScreen(activity: Activity, screenName: String?)

    fun setUserProperty(firebaseAnalyticsUserPropertyKey: FirebaseAnalyticsUserPropertyKey, value: String?)
}
