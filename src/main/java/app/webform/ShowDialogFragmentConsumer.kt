/*
 * Builds an alert dialog from the given parameters and shows it through the fragment's parent
 * fragment manager.
 */
package app.webform

import nz.co.belretro.droidbanking.apply.web.ui.WebFormFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

internal class ShowDialogFragmentConsumer(
    private val fragment: WebFormFragment
) : Function1<SGMaterialAlertDialogFragment.DialogParams?, Unit> {

    override fun invoke(data: SGMaterialAlertDialogFragment.DialogParams?) {
        // The parameters are passed on without a null assertion, and parentFragmentManager throws
        // if the fragment is not attached.
        SGMaterialAlertDialogFragment.newInstanceFromParams(data)
            .showInManager(fragment.parentFragmentManager, 0)
    }

}
