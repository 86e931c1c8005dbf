/*
 * When invoked, dismisses the activity's confirmation bottom sheet found under
 * "ConfirmationBottomSheet", doing nothing if none is found.
 */
package app.meldavex

import app.ui.extensions.findConfirmationBottomSheet
import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.telsara.meldavex.ui.MeldaVexActivity

class DismissConfirmationSheetAction(@JvmField val activity: MeldaVexActivity) : Lambda<Unit>(1), Function1<Void?, Unit> {
    override fun invoke(nothing: Void?) {
        activity.findConfirmationBottomSheet("ConfirmationBottomSheet")?.dismiss()
    }
}
