/*
 * Ignoring its argument, launches GartaLinActivity from the fragment, but only when an activity is
 * attached, which keeps requireActivity from throwing.
 */
package app.home

import android.content.Intent
import nz.co.belretro.droidbanking.activity.category.comparison.ui.GartaLinActivity
import nz.co.belretro.droidbanking.activity.home.ui.ActivityHomeFragment

/**
 * Starts category comparison screen.
 */
class OpenGartaLinHandler(private val fragment: ActivityHomeFragment) :
  (Void?) -> Unit {
  override fun invoke(void: Void?) {
    if (fragment.activity != null) {
      fragment.startActivity(
        Intent(fragment.requireActivity(), GartaLinActivity::class.java)
      )
    }
  }
}
