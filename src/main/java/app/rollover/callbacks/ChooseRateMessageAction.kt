/*
 * Passes each message string straight to the choose-rate activity's showMessage for display.
 */
package app.rollover.callbacks

import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverChooseRateActivity

class ChooseRateMessageAction(val activity: RolloverChooseRateActivity) :
    Function1<String, Unit> {
    override fun invoke(message: String) {
        activity.showMessage(message)
    }
}
