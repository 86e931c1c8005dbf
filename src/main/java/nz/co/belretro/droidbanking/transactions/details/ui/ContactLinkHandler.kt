/*
 * Turns a tapped contact link into a dial intent or a browser intent and posts it through the view
 * model for the activity to start.
 */
package nz.co.belretro.droidbanking.transactions.details.ui

import android.content.Intent
import app.logging5.EventLoggerProvider

class ContactLinkHandler(
    private val activity: TransactionDisputeActivity,
) : (String) -> Unit {
    override fun invoke(link: String) {
        val viewModel = activity.viewModel
        // Only spaces are removed, so "0800 123 456" becomes "0800123456" and counts as digits
        // only; an empty link has no non-digit either and takes the dial branch.
        val cleanedNumber = link.replace(" ", "", false)

        // Check if string only contains digits
        val containsNonNumericData = cleanedNumber.any { !it.isDigit() }

        // call | web
        val intent = if (containsNonNumericData) {
            // Launch in browser
            val eventBuilder = EventLoggerProvider.EventBuilder()
            eventBuilder.setId("QueryTransaction: LearnMoreTapped")
            eventBuilder.build(viewModel.eventLoggerProvider)
            viewModel.run {
                androidFrameworkClassFactory.newActionIntentWithData(
                    Intent.ACTION_VIEW,
                    link,
                )
            }
        } else {
            // Dial number
            viewModel.run {
                androidFrameworkClassFactory.newActionIntentWithData(
                    Intent.ACTION_DIAL,
                    "tel:$link",
                )
            }
        }
        viewModel.startActivityIntentData.value = intent
    }
}
