/*
 * Shows the agree-terms confirmation bottom sheet found under the name ConfirmationBottomSheet.
 * The call does nothing when none is found.
 */
package app.rollover.callbacks

import app.ui.extensions.findConfirmationBottomSheet
import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverAgreeTermsActivity

class ShowConfirmationSheet(
    val activity: RolloverAgreeTermsActivity,
) : Lambda<Unit>(1), Function1<Void?, Unit> {
    override fun invoke(v: Void?) {
        activity.findConfirmationBottomSheet("ConfirmationBottomSheet")?.show()
    }
}
