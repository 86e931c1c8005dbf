/*
 * Turns swipe-to-delete on or off for the fragment's message list, according to the boolean it
 * receives.
 */
package app.alrolia.ui

import nz.co.belretro.droidbanking.contact.alrolia.list.ui.AlroLiaListFragment

class AlroLiaSwipeHandler(private val fragment: AlroLiaListFragment) :
  (Boolean) -> Unit {
  override fun invoke(enabled: Boolean) {
    fragment.binding.messageList.setSwipeToDeleteEnabled(enabled)
  }
}
