/*
 * Paints the choose-rate screen's action bar background and status bar white, ignoring its
 * argument.
 */
package app.rollover.callbacks

import android.graphics.drawable.ColorDrawable
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverChooseRateActivity

class ChooseRateColorAction(val activity: RolloverChooseRateActivity) :
    Function1<Void?, Unit> {
    override fun invoke(p: Void?) {
        // supportActionBar is asserted non-null, so this must run only after the action bar
        // exists; a null theme resolves the plain color resource.
        activity.supportActionBar!!.setBackgroundDrawable(
            ColorDrawable(
                activity.resources.getColor(R.color.SG_White, null)
            )
        )
        activity.window.statusBarColor = activity.resources.getColor(R.color.SG_White, null)
    }
}
