/*
 * Shows the dialog described by each DialogParams it receives: it builds an
 * SGMaterialAlertDialogFragment from the params and shows it in the fragment's parent fragment
 * manager, with 0 as showInManager's second argument.
 */
package app.applynow.binding

import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowCategoriesFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams

class ApplyNowCategoriesDialogHandler(private val fragment: ApplyNowCategoriesFragment) : (DialogParams) -> Unit {
    override fun invoke(dialogParams: DialogParams) {
        SGMaterialAlertDialogFragment.newInstanceFromParams(dialogParams).showInManager(fragment.parentFragmentManager, 0)
    }
}
