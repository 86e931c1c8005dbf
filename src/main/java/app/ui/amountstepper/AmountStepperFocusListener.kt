/*
 * Tells the stepper model it lost focus when the view loses focus; gaining focus leaves the model
 * unchanged.
 */
package app.ui.amountstepper

import android.view.View
import nz.co.belretro.droidbanking.styleguide.cells.amountstepper.logic.SGAmountStepperModel

class AmountStepperFocusListener(
    private val model: SGAmountStepperModel
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            model.updateFocus(false)
        }
    }
}
