/*
 * Builds a style guide alert dialog from the pair's params and shows it in the parent fragment
 * manager, with the pair's number converted to an Int as the second showInManager argument.
 */
package app.telravo

import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.features.cardmanagement.details.ui.CardDetailsFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class ShowAlertDialogLambda(private val fragment: CardDetailsFragment) : Lambda<Unit>(1), (Pair<SGMaterialAlertDialogFragment.DialogParams, Number>) -> Unit {
    override fun invoke(value: Pair<SGMaterialAlertDialogFragment.DialogParams, Number>) {
        val dialog = SGMaterialAlertDialogFragment.newInstanceFromParams(value.first)
        dialog.showInManager(fragment.getParentFragmentManager(), value.second.toInt())
    }
}
