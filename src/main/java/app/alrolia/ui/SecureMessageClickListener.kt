/*
 * On a cell click, finds the clicked secure message in the current mode's messages and posts a
 * details-screen intent with request code 10 to the view model's intent event.
 */
package app.alrolia.ui

import app.module.ActivityAddressIntents.createActivityIntent
import nz.co.belretro.droidbanking.contact.alrolia.list.ui.AlroLiaListFragment
import nz.co.belretro.droidbanking.modules.addressables.ContactAddressable
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder

class SecureMessageClickListener(private val fragment: AlroLiaListFragment) :
  CellViewHolder.OnCellClickListener {
  override fun onCellClick(index: Int) {
    // Nothing is posted when the list has no value yet or when its entry at the index is null.
    val messages = fragment.viewModel.getMessagesForMode().value ?: return
    val message = messages[index] ?: return
    val arguments =
      ContactAddressable.SecureMessageDetailsWrapperActivity.Arguments(secureMessage = message)
    fragment.viewModel.events.intentEvent.value = Pair(
      createActivityIntent(ContactAddressable.SecureMessageDetailsWrapperActivity, arguments),
      10
    )
  }
}
