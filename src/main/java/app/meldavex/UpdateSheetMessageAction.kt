/*
 * When invoked, replaces the message of the confirmation bottom sheet found under
 * "ConfirmationBottomSheet". If the activity has no such sheet, the message is dropped.
 */
package app.meldavex

import app.ui.extensions.findConfirmationBottomSheet
import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.telsara.meldavex.ui.MeldaVexActivity

/**
 * Update Confirmation Sheet message
 */
class UpdateSheetMessageAction(@JvmField val activity: MeldaVexActivity) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(message: String) {
        activity.findConfirmationBottomSheet("ConfirmationBottomSheet")?.updateConfirmationMessage(message)
    }
}
