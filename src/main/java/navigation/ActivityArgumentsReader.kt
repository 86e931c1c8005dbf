package navigation

import android.app.Activity
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.feed.actions.ActivityUtils

/** Reads the arguments a screen was opened with (the parcelable its opener put under "EXTRAS_KEY"). */
object ActivityArgumentsReader {

    /** Throws when the fragment was opened without arguments or with arguments of another type. */
    inline fun <reified T : Parcelable> readArguments(fragment: Fragment): T = ActivityUtils.requireFragmentExtras(fragment) as T

    /** The arguments an activity was opened with; throws when there are none. */
    fun read(activity: Activity): Parcelable = ActivityUtils.requireActivityExtras(activity)
}
