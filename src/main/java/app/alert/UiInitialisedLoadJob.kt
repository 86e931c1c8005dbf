package app.alert

import app.alert.DocumentsLoadingViewLogic.Companion.handleDocumentOptions

internal suspend fun uiInitialisedLoad(viewLogic: DocumentsLoadingViewLogic) {
    // The paper-off branch of the loading screen ("turning paper off"): the bank answers the changed options.
    val docOptions = viewLogic.documentOptionsProvider.turnOffPaperStatements()

    // Null options show the generic error instead of options.
    handleDocumentOptions(viewLogic, docOptions)
}
