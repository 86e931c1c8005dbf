/*
 * On tap, logs two events in order: a finaliseProductTerm result that records a callback request
 * with the loan account number, then a customForm:open for the rollover callback form. It then
 * posts request code 800 with an empty intent on intentResultEvent.
 */
package app.eldarex.rollover

import android.text.style.ClickableSpan
import android.view.View
import java.util.HashMap
import nz.co.belretro.droidbanking.domain.accounts.types.HomeLoanAccountDetail
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO

class RequestCallbackSpan(private val accountDetail : HomeLoanAccountDetail, private val viewModel : RolloverViewModel): ClickableSpan() {
    override fun onClick(widget: View) {

        val data = HashMap<String,String>()
        data["eventOrigin"] = "user"
        data["result"] = "requestCallback"
        data["loanAccountNumber"] = accountDetail.accountNumber

        // also with a bound reference to logEvent just hands the built event to the logger.
        EventDTO("updateHomeloanRolloverInstructionsFlow:1.2.finaliseProductTerm", data).also(viewModel.eventLogger::logEvent)

        val callbackData = HashMap<String, String>()
        callbackData["formName"] = "homeloanrollovercallback"
        callbackData["product"] = "homeloan"
        callbackData["source"] = "RolloverOnlineModal"

        EventDTO("customForm:open", callbackData).also(viewModel.eventLogger::logEvent)

        // The pair carries a request code and an intent, so 800 must match the code expected by
        // the receiver of intentResultEvent.
        viewModel.intentResultEvent.value = Pair(800, viewModel.frameworkClassFactory.newEmptyIntent())
    }
}
