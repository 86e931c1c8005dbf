/*
 * When fired, builds an analytics event with a fixed flow id, user origin, the formatted loan
 * account number and the repayment amount, and sends it through the view model's event logger.
 */
package app.eldarex.rollover

import analytics.AnalyticsEvent
import app.threading.ActionListener

class ViewImpactAction(
    val viewModel: RolloverChangeRepaymentViewModel,
    val repaymentAmount: String
) : ActionListener {
    override fun onAction() {
        with(viewModel) {
            val builder = AnalyticsEvent.Builder()
            builder.setId("updateHomeloanRolloverInstructionsFlow:1.3.1.viewImpact")
            builder.putData("eventOrigin", "user")
            builder.putData("loanAccountNumber", accountNumberFormatted)
            // The repayment amount is logged exactly as the string passed to the constructor.
            builder.putData("newRepaymentAmount", repaymentAmount)
            builder.build(eventLoggerProvider)
        }
    }
}
