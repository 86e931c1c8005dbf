/*
 * Opens documents from the menu. With a valid session it launches them at once; otherwise it loads
 * them in the view model's coroutine scope and then launches them.
 */
package app.accountsummary.actions

import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.logic.ZensaZoAccountSummaryViewModelV2

class DocumentsMenuReference(
    private val viewModel: ZensaZoAccountSummaryViewModelV2
) : () -> Unit {
    override fun invoke() {
        if (viewModel.sessionProvider.isSessionValid()) {
            viewModel.launchDocuments()
        } else if (!viewModel.documentsRequested) {
            // Load the documents once, showing the loading state meanwhile
            viewModel.documentsRequested = true
            viewModel.loadingEvent.value = true
            // documentsRequested is not reset here, so later taps made while the session is still
            // invalid do nothing.
            viewModel.coroutineScope.launch {
                viewModel._loadDocuments()
                // The loading flag is cleared after _loadDocuments returns and before
                // launchDocuments runs.
                viewModel.loadingEvent.value = false
                viewModel.launchDocuments()
            }
        }
    }
}
