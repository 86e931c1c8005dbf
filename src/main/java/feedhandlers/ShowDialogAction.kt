package feedhandlers

import android.content.Intent
import nz.co.belretro.droidbanking.activity.feed.ui.FeedFragment

/**
 * Opens a tapped transaction's details for a result under 23442, the code that
 * FeedFragment.onActivityResult reads to reload the feed after a recategorisation.
 */
class ShowDialogAction(private val fragment: FeedFragment) : (Intent?) -> Unit {
    override fun invoke(intent: Intent?) {
        if (intent != null && fragment.activity != null) {
            fragment.startActivityForResult(intent, 23442)
        }
    }
}
