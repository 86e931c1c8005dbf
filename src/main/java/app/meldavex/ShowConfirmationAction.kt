/*
 * When invoked, shows the activity's default confirmation bottom sheet, using the pair's first
 * element as the sheet action and its second as the sheet arguments.
 */
package app.meldavex

import app.ui.extensions.showDefaultConfirmationBottomSheet
import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.telsara.meldavex.ui.MeldaVexActivity
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet

/**
 * Display confirmation bottom sheet
 */
class ShowConfirmationAction(@JvmField val activity: MeldaVexActivity) : Lambda<Unit>(1),
    Function1<Pair<SGConfirmationBottomSheet.ConfirmationSheetAction, SGConfirmationBottomSheet.SheetArguments>, Unit> {

    /**
     * The two pair elements have different types, so they cannot be passed in swapped order.
     */
    override fun invoke(params: Pair<SGConfirmationBottomSheet.ConfirmationSheetAction, SGConfirmationBottomSheet.SheetArguments>) {
        activity.showDefaultConfirmationBottomSheet(params.first, params.second)
    }
}
