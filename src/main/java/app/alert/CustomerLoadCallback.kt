package app.alert

import app.alert.DocumentsLoadingViewLogic.Companion.handleDocumentOptions
import app.connection.ListenableConnection
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO

class CustomerLoadCallback(private val viewLogic: DocumentsLoadingViewLogic) : ListenableConnection.ResultListener<CustomerDTO> {
    override fun onError(code: Int, errorMessage: String) {
        viewLogic.view.showGenericError()
    }

    override fun onSuccess(result: CustomerDTO) {
        // The loaded customer is not used. Once the e-mail is saved, paper is turned off (the paper-off branch, the
        // only one that saves an e-mail first), on the main-thread scope.
        viewLogic.scope.launch {
            val docOptions = viewLogic.documentOptionsProvider.turnOffPaperStatements()
            handleDocumentOptions(viewLogic, docOptions)
        }
    }

    override fun onMessage(code: Int, errorMessage: String) {
        when (code) {
            // Only code 1 shows the server's message; every other code shows the generic error.
            1 -> viewLogic.view.showErrorMessage(errorMessage)
            else -> viewLogic.view.showGenericError()
        }
    }
}
