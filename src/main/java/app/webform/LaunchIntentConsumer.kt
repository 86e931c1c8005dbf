/*
 * Starts the activity described by the given intent from the fragment; a null intent throws
 * NullPointerException.
 */
package app.webform

import android.content.Intent
import nz.co.belretro.droidbanking.apply.web.ui.WebFormFragment

internal class LaunchIntentConsumer(
    private val fragment: WebFormFragment
) : Function1<Intent?, Unit> {

    override fun invoke(data: Intent?) {
        fragment.startActivity(data!!)
    }

}
