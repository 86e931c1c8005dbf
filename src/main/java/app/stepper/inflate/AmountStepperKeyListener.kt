package app.stepper.inflate

import android.view.KeyEvent
import android.view.View
import nz.co.belretro.droidbanking.styleguide.cells.amountstepper.logic.SGAmountStepperModel

class AmountStepperKeyListener(val model: SGAmountStepperModel) : View.OnKeyListener {
    // Any key press marks the value as typed in by hand; the event is not consumed
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        model.dataEntryType = SGAmountStepperModel.DataEntryType.ManualEntry
        // False leaves the event unconsumed, so the view's own key handling still runs.
        return false
    }
}
