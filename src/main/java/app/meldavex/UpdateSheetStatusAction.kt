/*
 * Pushes new status panel parameters to the confirmation bottom sheet already present on the
 * activity under "ConfirmationBottomSheet".
 */
package app.meldavex

import app.ui.extensions.findConfirmationBottomSheet
import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.telsara.meldavex.ui.MeldaVexActivity
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet

/**
 * Update Confirmation Sheet status panel
 */
class UpdateSheetStatusAction(@JvmField val activity: MeldaVexActivity) : Lambda<Unit>(1),
    Function1<SGConfirmationBottomSheet.StatusPanelParameters, Unit> {
    override fun invoke(parameters: SGConfirmationBottomSheet.StatusPanelParameters) {
        val bottomSheetFragment =
            activity.findConfirmationBottomSheet("ConfirmationBottomSheet")
        // The lookup is null when no sheet is found, and the parameters are then ignored.
        bottomSheetFragment?.updateStatusPanel(parameters)
    }
}
