/*
 * A callback that stores the card count it receives in the shared preferences of the activity's
 * view model, under ATOMIC_CARD_COUNT.
 */
package cyberel.ui

import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey
import nz.co.belretro.droidbanking.notifications.digitalmessage.atomic.ui.CybeRelActivity

/**
 * Stores feed cards count to shared preferences.
 */
internal class UpdateCardCountAction(
    private val activity: CybeRelActivity
) : ((Any?) -> Unit) {

    override fun invoke(data: Any?) {
        // The cast accepts null but throws ClassCastException for any value that is not an Int.
        val count = data as Int?

        with(activity.viewModel) {
            // A null count skips the write, so any count stored earlier stays in place.
            count?.let { sharedPreferencesProvider.putIntForKey(PersonalSharedPreferenceKey.ATOMIC_CARD_COUNT, it) }
        }
    }
}
