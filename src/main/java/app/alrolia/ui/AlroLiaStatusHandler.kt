/*
 * Shows a status in the activity's status message view, taking the status type and the message
 * text from the given extras.
 */
package app.alrolia.ui

import nz.co.belretro.droidbanking.contact.alrolia.list.ui.AlroLiaActivity
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageExtras

class AlroLiaStatusHandler(private val activity: AlroLiaActivity) :
  (StatusMessageExtras) -> Unit {
  override fun invoke(extras: StatusMessageExtras) {
    activity.binding.statusMessageView.showStatus(
      extras.statusType,
      extras.message
    )
  }
}
