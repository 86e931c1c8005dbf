/*
 * When invoked, builds an alert dialog fragment from the given parameters and shows it on the
 * activity under a fixed id.
 */
package app.meldavex

import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.telsara.meldavex.ui.MeldaVexActivity
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class ShowDialogAction(@JvmField val activity: MeldaVexActivity) : Lambda<Unit>(1), Function1<SGMaterialAlertDialogFragment.DialogParams, Unit> {
    override fun invoke(dialogParams: SGMaterialAlertDialogFragment.DialogParams) {
        val errorFragment = SGMaterialAlertDialogFragment.newInstanceFromParams(dialogParams)
        errorFragment.showWithId(activity, DIALOG_UNIQUE_ID)
    }

    companion object {
        /**
         * Every dialog shown by this action uses this same id.
         */
        private const val DIALOG_UNIQUE_ID = 667
    }
}
