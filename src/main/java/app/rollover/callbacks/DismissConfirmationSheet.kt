/*
 * Dismisses the agree-terms confirmation bottom sheet found under the name
 * ConfirmationBottomSheet. A missing sheet is skipped without error.
 */
package app.rollover.callbacks

import app.ui.extensions.findConfirmationBottomSheet
import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverAgreeTermsActivity

class DismissConfirmationSheet(
    val activity: RolloverAgreeTermsActivity,
) : Lambda<Unit>(1), Function1<Void?, Unit> {
    override fun invoke(v: Void?) {
        activity.findConfirmationBottomSheet("ConfirmationBottomSheet")?.dismiss()
    }
}
