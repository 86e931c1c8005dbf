/*
 * Forwards each message string unchanged to the activity's handleMessage.
 */
package app.alrolia.ui

import nz.co.belretro.droidbanking.contact.alrolia.list.ui.AlroLiaActivity

class AlroLiaMessageHandler(private val activity: AlroLiaActivity) :
  (String) -> Unit {
  override fun invoke(message: String) {
    activity.handleMessage(message)
  }
}
