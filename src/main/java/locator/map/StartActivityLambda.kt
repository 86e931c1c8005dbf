package locator.map

import android.content.Intent
import nz.co.belretro.droidbanking.locator.map.ui.LocatorActivity

/**
 * Starts the given Intent from [activity].
 *
 * @param [activity] The LocatorActivity this was created from, required by method `startActivity`
 */
class StartActivityLambda(private val activity: LocatorActivity): (Intent) -> Unit {
    /**
     * Uses the activity as the Context, so the Intent needs no new-task flag.
     */
    override fun invoke(p1: Intent) {
        activity.startActivity(p1)
    }
}
