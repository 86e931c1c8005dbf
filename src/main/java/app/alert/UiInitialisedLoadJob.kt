package app.alert

import app.alert.DocumentsLoadingViewLogic.Companion.handleDocumentOptions

internal suspend fun uiInitialisedLoad(viewLogic: DocumentsLoadingViewLogic) {
    val docOptions = viewLogic.documentOptionsProvider.fetchDocumentOptions()

    // Null options show the generic error instead of options.
    handleDocumentOptions(viewLogic, docOptions)
}
