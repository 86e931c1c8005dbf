/*
 * A callback that builds an alert dialog fragment from the first part of the pair. It then shows
 * the dialog on the activity, using the pair's integer as the id.
 */
package privovo

import nz.co.belretro.droidbanking.features.obsanix.ui.ObsaNixActivity
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

internal class ShowDialogFragmentFunction(private val activity: ObsaNixActivity)
    : Function1<Pair<SGMaterialAlertDialogFragment.DialogParams, Int>, Unit> {

    override fun invoke(data: Pair<SGMaterialAlertDialogFragment.DialogParams, Int>) {
        val newDialog = SGMaterialAlertDialogFragment.newInstanceFromParams(data.first)
        // The caller chooses the id. ShowReorderErrorListener, for example, posts -1.
        newDialog.showWithId(activity, data.second)
    }
}
