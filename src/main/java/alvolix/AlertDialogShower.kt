/*
 * Builds a new alert dialog fragment from the given parameters on each call and shows it in the
 * held fragment's parent fragment manager, passing -1.
 */
package alvolix

import nz.co.belretro.droidbanking.features.jalterio.settings.ui.AlvoLixSettingFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class AlertDialogShower(
    val fragment: AlvoLixSettingFragment
) : Function1<SGMaterialAlertDialogFragment.DialogParams, Unit> {

    override fun invoke(params: SGMaterialAlertDialogFragment.DialogParams) {

        SGMaterialAlertDialogFragment.newInstanceFromParams(params).showInManager(fragment.parentFragmentManager, -1)
    }
}
