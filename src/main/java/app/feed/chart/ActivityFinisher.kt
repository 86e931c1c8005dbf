/*
 * Finishes the feed fragment's host activity when invoked; a detached fragment has no activity, so
 * nothing happens.
 */
package app.feed.chart

import nz.co.belretro.droidbanking.activity.feed.ui.FeedFragment

class ActivityFinisher(private val fragment: FeedFragment) : (Void?) -> Unit {
    override fun invoke(ignored: Void?) {
        fragment.activity?.finish()
    }
}
