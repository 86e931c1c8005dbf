/*
 * Scrolls the feed list to the adapter position in the pair's first value, offset from the list's
 * start edge by the second value in pixels.
 */
package app.feed.chart

import androidx.recyclerview.widget.LinearLayoutManager
import nz.co.belretro.droidbanking.activity.feed.ui.FeedFragment

class ScrollToPositionAction(val feedFragment: FeedFragment) : Function1<Pair<*, *>?, Unit> {

    override fun invoke(pair: Pair<*, *>?) {
        // A null pair is ignored, and non-numeric values fail the casts below.
        if (pair == null) return
        val layoutManager: LinearLayoutManager = feedFragment.recyclerViewLayoutManager
        layoutManager
                .scrollToPositionWithOffset((pair.first as Number).toInt(), (pair.second as Number).toInt())
    }

}
