package extras

import android.app.Activity
import android.os.Parcelable
import app.feed.actions.ActivityUtils

/** The arguments the activity was started with (its addressable's Arguments); throws when there are none. */
inline fun <reified T : Parcelable> Activity.requireActivityExtras(): T = ActivityUtils.requireActivityExtras(this) as T
