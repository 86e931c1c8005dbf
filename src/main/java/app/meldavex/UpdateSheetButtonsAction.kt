/*
 * Applies new sheet arguments to the confirmation bottom sheet already present on the activity
 * under "ConfirmationBottomSheet", rather than opening a new sheet.
 */
package app.meldavex

import app.ui.extensions.findConfirmationBottomSheet
import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.telsara.meldavex.ui.MeldaVexActivity
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet

/**
 * Update Confirmation Sheet buttons panel
 */
class UpdateSheetButtonsAction(@JvmField val activity: MeldaVexActivity) : Lambda<Unit>(1),
    Function1<SGConfirmationBottomSheet.SheetArguments, Unit> {

    override fun invoke(arguments: SGConfirmationBottomSheet.SheetArguments) {
        val bottomSheetFragment =
            activity.findConfirmationBottomSheet("ConfirmationBottomSheet")
        // The lookup is null when no such sheet exists, and the arguments are then dropped.
        bottomSheetFragment?.updateUIParameters(arguments)
    }
}
