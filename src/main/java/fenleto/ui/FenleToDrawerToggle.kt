/*
 * Extends the drawer toggle so that opening and closing the navigation drawer also updates the
 * activity's view logic, recording whether the drawer is open and posting an opened or closed
 * event on its event bus. On opening it also hides the keyboard and moves focus into the nav
 * frame. Both opening and sliding pass a fixed offset of zero to the base toggle, so its indicator
 * icon stays in the closed form.
 */
package fenleto.ui

import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.drawerlayout.widget.DrawerLayout
import app.events2.NavMenuDrawerOpenedEvent
import app.events2.NavMenuDrawerClosedEvent
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseFenleToActivity

class FenleToDrawerToggle(val activity: BaseFenleToActivity, layout: DrawerLayout) :
        ActionBarDrawerToggle(
                activity, layout,
                R.string.NavDrawer_MenuIcon_Display_ContentDescription,
                R.string.NavDrawer_MenuIcon_Close_ContentDescription) {

    override fun onDrawerClosed(view: View) {
        super.onDrawerClosed(view)
        // Skipped entirely when viewLogic is null, so no NavMenuDrawerClosedEvent is posted.
        activity.viewLogic?.run {
            navDrawerOpen = false
            NavMenuDrawerClosedEvent()
                    .let { eventBusProvider.post(it) }
        }
    }

    /**
     * @param drawerView The child view that is now fully visible
     */
    override fun onDrawerOpened(drawerView: View) {
        activity.run {
            // Raised above sibling views before the base toggle reacts, so the drawer content is
            // drawn on top.
            binding.navFrame.bringToFront()
            super.onDrawerOpened(drawerView)
            // Resets the indicator to offset zero right after super.onDrawerOpened moved it to the
            // fully open position.
            super.onDrawerSlide(drawerView, 0f)
            viewLogic?.apply {
                navDrawerOpen = true
                view?.hideKeyboard()
                NavMenuDrawerOpenedEvent()
                        .let { eventBusProvider.post(it) }
            }
            binding.navFrame.requestFocus()
        }
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        activity.run {
            binding.navFrame.bringToFront()
            // The real slide offset is replaced by zero, so the indicator never animates while
            // dragging.
            super.onDrawerSlide(drawerView, 0f)
            binding.navFrame.requestFocus()
        }
    }

}
