package app.alert

import app.alert.DocumentsLoadingViewLogic.Companion.handleDocumentOptions

internal suspend fun uiInitialisedOptions(viewLogic: DocumentsLoadingViewLogic) {
    // The paper-on branch of the loading screen ("turning paper on"): the bank answers the changed options. A null
    // result shows the generic error.
    val docOptions = viewLogic.documentOptionsProvider.turnOnPaperStatements()

    handleDocumentOptions(viewLogic, docOptions)
}
