/*
 * An action listener that records an analytics event with the new repayment amount. The amount is
 * fixed at construction, and the event is sent each time the listener fires.
 */
package app.factories

import app.threading.ActionListener
import app.logging5.EventLoggerProvider

class RepaymentAmountAction(private val viewModel: ChangeRepaymentViewModel, private val amount: String) : ActionListener {
    override fun onAction() {
        val event = amount
        EventLoggerProvider.EventBuilder().apply {
            setId("changeHomeloanRepayment:1.newAmount")
            putData("newRepaymentAmount", event)
            build(viewModel.eventLoggerProvider)
        }
    }
}
