/*
 * Hosts CardsOverviewFragment in a collapsible-toolbar activity and keeps the app bar collapsed.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.summary.ui

import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.CollapsibleToolbarWrapperActivity

class CardsOverviewWrapperActivity : CollapsibleToolbarWrapperActivity() {
    override fun createContentFragment(): Fragment {
        val fragment = CardsOverviewFragment()
        fragment.retainInstance = false
        return fragment
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        super.onOffsetChanged(appBarLayout, verticalOffset)
        // Collapses without animation on every offset change, so any move to expand the bar is
        // undone at once.
        appBarLayout.setExpanded(false, false)
    }
}
