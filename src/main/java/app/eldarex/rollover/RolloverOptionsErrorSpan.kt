/*
 * Clickable span that logs a customForm:open event for the homeloanrollovercallback form through
 * the event logger. It then posts the pair of 800 and an empty intent through intentResultEvent.
 */
package app.eldarex.rollover

import android.text.style.ClickableSpan
import android.view.View
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO

internal class RolloverOptionsErrorSpan(private val viewModel: RolloverViewModel) : ClickableSpan() {

    override fun onClick(widget: View) {
        val eventDTO = EventDTO("customForm:open", hashMapOf(
                "formName" to "homeloanrollovercallback",
                "product" to "homeloan",
                "source" to "RolloverOptionsErrorModal"))
        viewModel.eventLogger.logEvent(eventDTO)

        viewModel.intentResultEvent.setValue(Pair(800, viewModel.frameworkClassFactory.newEmptyIntent()))
    }
}
