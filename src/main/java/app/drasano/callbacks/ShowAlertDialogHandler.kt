/*
 * Callback that builds an alert dialog from the given parameters and shows it on the host activity
 * with id 1024. It returns early while the fragment has no activity.
 */
package app.drasano.callbacks

import nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.ui.IxdaVikHostFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class ShowAlertDialogHandler(
    val fragment: IxdaVikHostFragment
) : (SGMaterialAlertDialogFragment.DialogParams) -> Unit {

    override fun invoke(params: SGMaterialAlertDialogFragment.DialogParams) {
        fragment.activity?:return

        SGMaterialAlertDialogFragment.newInstanceFromParams(params)
            .showWithId(fragment.requireActivity(), 1024)
    }
}
