/*
 * Stand-in for the Dynatrace OneAgent SDK's log and text helpers (see
 * stubs/sdk/app/util/DynatraceSdk.kt). Only the members the app calls.
 */
package app.logging

import android.util.Log
import java.net.URLEncoder

object EventLogger {
    private const val TAG = "dtxAgent"

    fun log(message: String) {
        Log.d(TAG, message)
    }

    /** Resets the agent's log output; the stand-in keeps none. */
    fun reset() {
    }

    fun truncate(maxLength: Int, value: String): String =
        if (value.length > maxLength) value.substring(0, maxLength) else value

    fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")
}
