/*
 * Handles the dialog's buttons for the list fragment's view model; both buttons act only when the
 * request code is 1 and ignore any other code.
 */
package app.alrolia.ui

import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.contact.alrolia.list.logic.deleteSecureMessage
import nz.co.belretro.droidbanking.contact.alrolia.list.ui.AlroLiaListFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class AlroLiaDialogListener(
  private val fragment: AlroLiaListFragment,
  private val requestCode: Int
) : SGMaterialAlertDialogFragment.ActionListener() {

  override fun onPositive() {
    val viewModel = fragment.viewModel
    if (requestCode == 1) {
      viewModel.scope.launch { viewModel.deleteSecureMessage() }
    }
  }

  override fun onNegative() {
    val viewModel = fragment.viewModel
    if (requestCode == 1) {
      viewModel.deselectItem()
      // selectedItem is cleared before updateSelectionState runs, so the refresh sees no selected
      // item.
      viewModel.selectedItem = null
      viewModel.updateSelectionState()
    }
  }
}
