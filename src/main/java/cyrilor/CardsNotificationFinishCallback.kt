/*
 * Finishes the given settings activity with RESULT_OK when invoked; the Void? argument is ignored,
 * so it suits a signal-style observer.
 */
package cyrilor

import android.app.Activity
import nz.co.belretro.droidbanking.notifications.digitalmessage.cards.ui.CardsNotificationSettingsActivity

class CardsNotificationFinishCallback(val activity: CardsNotificationSettingsActivity) : Function1<Void?, Unit> {
    override fun invoke(value: Void?) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

}
