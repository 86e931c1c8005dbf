/*
 * A callback that shows the given ActionCardsContainer in the activity's R.id.container through
 * its support fragment manager. A null argument does nothing, and any other type throws
 * ClassCastException.
 */
package cyberel.ui

import nz.co.belretro.droidbanking.notifications.R
import nz.co.belretro.droidbanking.notifications.digitalmessage.atomic.ui.CybeRelActivity
import sdk.core.ActionCardsContainer

class ShowFragmentAction(private val activity: CybeRelActivity) : ((Any?) -> Unit) {
    override fun invoke(fragment: Any?) {
        (fragment as ActionCardsContainer?)?.show(
            activity.supportFragmentManager,
            R.id.container
        )
    }
}
