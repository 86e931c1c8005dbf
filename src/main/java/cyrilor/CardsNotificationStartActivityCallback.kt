/*
 * Starts the given intent from the settings activity for a result, tagged with a fixed request
 * code.
 */
package cyrilor

import android.content.Intent
import nz.co.belretro.droidbanking.notifications.digitalmessage.cards.ui.CardsNotificationSettingsActivity

class CardsNotificationStartActivityCallback(val activity: CardsNotificationSettingsActivity) : Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        activity.startActivityForResult(intent, REQUEST_MANAGE_SETTINGS_FOR_SELECTED_CARD)
    }

    companion object {
        /**
         * The activity's result handling must compare against this same value to recognise the
         * reply.
         */
        private const val REQUEST_MANAGE_SETTINGS_FOR_SELECTED_CARD = 1846
    }
}
