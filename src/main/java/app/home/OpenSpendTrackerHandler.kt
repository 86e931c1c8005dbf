/*
 * Ignores its argument; if the fragment currently has an activity, it starts SpendTrackerActivity,
 * and otherwise it does nothing.
 */
package app.home

import android.content.Intent
import nz.co.belretro.droidbanking.activity.feed.ui.SpendTrackerActivity
import nz.co.belretro.droidbanking.activity.home.ui.ActivityHomeFragment

/**
 * Opens spend tracker screen.
 */
class OpenSpendTrackerHandler(private val fragment: ActivityHomeFragment) :
  (Void?) -> Unit {
  override fun invoke(void: Void?) {
    if (fragment.activity != null) {
      fragment.startActivity(
        Intent(fragment.requireActivity(), SpendTrackerActivity::class.java)
      )
    }
  }
}
