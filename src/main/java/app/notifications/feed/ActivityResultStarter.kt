package app.notifications.feed

import android.content.Intent
import nz.co.belretro.droidbanking.notifications.digitalmessage.settings.ui.DigitalMessageFeedSettingsActivity

// Starts the given intent for a result from the feed settings screen.
class ActivityResultStarter(private val activity: DigitalMessageFeedSettingsActivity) :
    (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        // The result returns to the activity's onActivityResult under request code 35923.
        activity.startActivityForResult(intent, 35923)
    }
}
