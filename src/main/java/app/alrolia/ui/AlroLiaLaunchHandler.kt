/*
 * Starts the pair's intent for a result with the pair's request code through the fragment's
 * activity, and skips it when the activity is null.
 */
package app.alrolia.ui

import android.content.Intent
import nz.co.belretro.droidbanking.contact.alrolia.list.ui.AlroLiaListFragment

class AlroLiaLaunchHandler(private val fragment: AlroLiaListFragment) :
  (Pair<Intent, Int>) -> Unit {
  override fun invoke(pair: Pair<Intent, Int>) {
    fragment.activity?.startActivityForResult(pair.first, pair.second)
  }
}
