/*
 * Starts the pair's intent on the activity for a result, using the pair's second value as the
 * request code.
 */
package app.alrolia.ui

import android.content.Intent
import nz.co.belretro.droidbanking.contact.alrolia.list.ui.AlroLiaActivity

class AlroLiaResultHandler(private val activity: AlroLiaActivity) :
  (Pair<Intent, Int>) -> Unit {
  override fun invoke(pair: Pair<Intent, Int>) {
    activity.startActivityForResult(pair.first, pair.second)
  }
}
