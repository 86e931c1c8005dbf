/*
 * Starts each given intent from a plain Context through ContextCompat, with no options bundle.
 */
package lumpsum.ui

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

class ContextActivityStarter(val context: Context) : (Intent) -> Unit {
    override fun invoke(activityRequest: Intent) {
        ContextCompat.startActivity(context, activityRequest, null)
    }
}
