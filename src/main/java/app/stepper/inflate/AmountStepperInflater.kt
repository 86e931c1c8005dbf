/*
 * Builds the amount stepper's data binding when invoked.
 */
package app.stepper.inflate

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding5.AmountStepperBinding
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.amountstepper.ui.SGAmountStepper

class AmountStepperInflater(val stepper: SGAmountStepper) : () -> AmountStepperBinding {
    /**
     * The layout is inflated with the stepper as parent and attachToRoot true, so its views become
     * children of the stepper, built from the stepper's context.
     */
    override fun invoke(): AmountStepperBinding = DataBindingUtil.inflate(
            LayoutInflater.from(stepper.context),
            R.layout.sg_amount_stepper,
            stepper,
            true,
            DataBindingUtil.getDefaultComponent()
    )
}
