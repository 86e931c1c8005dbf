/*
 * Opens a new CategoryFilterFragment through the hosting activity's support fragment manager, but
 * only when the feed fragment is attached to an activity.
 */
package app.feed.chart

import androidx.fragment.app.FragmentManager
import nz.co.belretro.droidbanking.activity.feed.ui.FeedFragment
import nz.co.belretro.droidbanking.activity.filters.ui.CategoryFilterFragment

class ShowCategoryFilterAction(val feedFragment: FeedFragment) : Function1<Void?, Unit> {

    override fun invoke(void: Void?) {
        val fragment = CategoryFilterFragment()
        // Checking activity first means requireActivity below cannot throw for a detached
        // fragment.
        if (feedFragment.activity != null) {
            val manager: FragmentManager = feedFragment.requireActivity().supportFragmentManager
            if (!fragment.filtersChanged) {
                fragment.show(manager, "cfbst")
                fragment.filtersChanged = true
            }
        }
    }

}
