/*
 * Hides the keyboard on the choose-rate screen, whatever Boolean value it receives.
 */
package app.rollover.callbacks

import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverChooseRateActivity

class ChooseRateFinishAction(val activity: RolloverChooseRateActivity) :
    Function1<Boolean?, Unit> {
    override fun invoke(shouldFinish: Boolean?) {
        activity.hideKeyboard()
    }
}
