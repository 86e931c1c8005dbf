package documents.navmenu

suspend fun DocumentsNavMenuProvider.requestDocumentOptions() {
    // The menu is rebuilt whether or not the fetch succeeds.
    try {
        documentOptions = documentOptionsProvider.fetchDocumentOptions()
        needsDocumentOptions = false
        buildMenuItems()
    } catch (e: Exception) {
        needsDocumentOptions = false
        buildMenuItems()
    }
}
