/*
 * Builds the dispute screen for the activity's transaction, passing a flag derived from the view
 * model's date and timeout values plus four handlers that each wrap the activity.
 */
package nz.co.belretro.droidbanking.transactions.details.ui

import androidx.compose.runtime.Composable
import java.util.Calendar
import nz.co.belretro.droidbanking.util.StringUtil
import transactions.details.ui.TransactionDisputeScreen

class TransactionDisputeContent(val activity: TransactionDisputeActivity) {

    @Composable
    operator fun invoke() {
        val transactionDetailsViewModel = activity.viewModel
        val cutOffDate = Calendar.getInstance()
        val timeOutSeconds = transactionDetailsViewModel.timeoutSeconds
        cutOffDate.add(Calendar.DAY_OF_YEAR, -timeOutSeconds)
        val transactionDateString = transactionDetailsViewModel.transactionDate
        val transactionDate = StringUtil.parseDate(transactionDateString)
        // The flag is true only when parseDate returns a date strictly after the cut-off; a null
        // result gives false.
        TransactionDisputeScreen(
            transactionDate?.after(cutOffDate.time) ?: false,
            ContactLinkHandler(activity),
            DisputeFormLauncher(activity),
            CardsOverviewLauncher(activity),
            CopyToClipboardAction(activity)
        )
    }
}
