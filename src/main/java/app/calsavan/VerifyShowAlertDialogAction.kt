/*
 * Shows a styleguide alert dialog built from the given params, adding it to the verify fragment's
 * parent fragment manager.
 */
package app.calsavan

import nz.co.belretro.droidbanking.features.cardmanagement.pinselect.ui.CalsaVanVerifyFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

/** Builds and presents material dialog. */
class VerifyShowAlertDialogAction(
    val fragment: CalsaVanVerifyFragment
) : (SGMaterialAlertDialogFragment.DialogParams) -> Unit {

    override fun invoke(dialogParams: SGMaterialAlertDialogFragment.DialogParams) {
        // Uses the parent's manager rather than the fragment's child manager.
        SGMaterialAlertDialogFragment.newInstanceFromParams(dialogParams)
            .showInManager(fragment.parentFragmentManager, -1)
    }
}
