/*
 * Opens FeedInfoActivity from the feed fragment with an explicit intent built on the fragment's
 * context; the fragment's startActivity throws if the fragment is not attached.
 */
package app.feed.chart

import android.content.Intent
import nz.co.belretro.droidbanking.activity.feed.ui.FeedFragment
import nz.co.belretro.droidbanking.activity.feed.ui.FeedInfoActivity

class FeedInfoLauncher(private val fragment: FeedFragment) : (Void?) -> Unit {
    override fun invoke(ignored: Void?) {
        val context = fragment.context
        fragment.startActivity(
            Intent(
                context,
                FeedInfoActivity::class.java
            )
        )
    }
}
