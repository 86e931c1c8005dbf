/*
 * Starts the given intent from the feed fragment, skipping null intents and doing nothing when the
 * fragment has no activity, where startActivity would throw.
 */
package app.feed.chart

import android.content.Intent
import nz.co.belretro.droidbanking.activity.feed.ui.FeedFragment

class StartActivityAction(val feedFragment: FeedFragment) : Function1<Intent?, Unit> {

    override fun invoke(intent: Intent?) {
        if (intent != null && feedFragment.activity != null) {
            feedFragment.startActivity(intent)
        }
    }

}
