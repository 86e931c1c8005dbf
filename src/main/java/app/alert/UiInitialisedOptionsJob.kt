package app.alert

import app.alert.DocumentsLoadingViewLogic.Companion.handleDocumentOptions

internal suspend fun uiInitialisedOptions(viewLogic: DocumentsLoadingViewLogic) {
    // Uses the refresh fetch. A null result still shows the generic error.
    val docOptions = viewLogic.documentOptionsProvider.fetchDocumentOptions()

    handleDocumentOptions(viewLogic, docOptions)
}
