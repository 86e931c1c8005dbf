/*
 * Builds an alert dialog from the payload's parameters and shows it in the list fragment's child
 * fragment manager.
 */
package app.alrolia.ui

import nz.co.belretro.droidbanking.contact.alrolia.list.ui.AlroLiaListFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class AlroLiaDialogHandler(private val fragment: AlroLiaListFragment) :
  (Pair<SGMaterialAlertDialogFragment.DialogParams, Int>) -> Unit {
  override fun invoke(payload: Pair<SGMaterialAlertDialogFragment.DialogParams, Int>) {
    val dialog = SGMaterialAlertDialogFragment.newInstanceFromParams(payload.first)
    // The listener gets the same request code that is passed to showInManager, and it uses that
    // code to decide what each button does.
    dialog.listener = AlroLiaDialogListener(fragment, payload.second)
    dialog.showInManager(
      fragment.childFragmentManager, payload.second,
    )
  }
}
