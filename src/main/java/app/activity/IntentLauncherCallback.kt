/*
 * Launches the first element of each pair through the result launcher and ignores the second.
 */
package app.activity

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

class IntentLauncherCallback(val launcher: ActivityResultLauncher<Intent>) : (Pair<Intent, Any?>) -> Unit {

    override fun invoke(pair: Pair<Intent, Any?>) {
        launcher.launch(pair.first)
    }
}
