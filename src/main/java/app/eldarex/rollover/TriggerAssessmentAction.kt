/*
 * An action listener that, when fired, asks the view model to assess the fixed amount it was built
 * with.
 */
package app.eldarex.rollover

import app.threading.ActionListener

class TriggerAssessmentAction(
    val viewModel: RolloverChangeRepaymentViewModel,
    val amount: Double
) : ActionListener {
    override fun onAction() = with(viewModel) {
        assessAmount(amount)
    }
}
