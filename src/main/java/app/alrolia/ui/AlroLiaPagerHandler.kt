/*
 * Builds one list fragment for each mode in the payload's first array and installs those fragments
 * in the activity's tabbed pager, together with the second array's strings.
 */
package app.alrolia.ui

import android.os.Bundle
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.contact.alrolia.list.logic.AlroLiaListMode
import nz.co.belretro.droidbanking.contact.alrolia.list.ui.AlroLiaActivity
import nz.co.belretro.droidbanking.contact.alrolia.list.ui.AlroLiaListFragment

class AlroLiaPagerHandler(private val activity: AlroLiaActivity) :
  (Pair<Array<out Any>, Array<String>>) -> Unit {
  /**
   * Every element of the first array must be a AlroLiaListMode; any other value makes the
   * cast throw.
   */
  override fun invoke(payload: Pair<Array<out Any>, Array<String>>) {
    // The fragments keep the same order as the modes.
    val fragments = payload.first
      .map { mode ->
        mode as AlroLiaListMode
        AlroLiaListFragment().apply {
          arguments = Bundle().apply {
            // Each fragment's arguments hold its mode's name, keyed by the full class name of
            // AlroLiaListMode.
            putString(AlroLiaListMode::class.java.name, mode.name)
          }
        }
      }
      .toTypedArray()
    activity.binding.tabbedPager.setupTabsWithId(
      activity.supportFragmentManager,
      fragments,
      payload.second,
      R.id.viewPager
    )
  }
}
