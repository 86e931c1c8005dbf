/*
 * Fetches document options and then rebuilds the menu; a failed fetch still clears the pending
 * flag and rebuilds, while cancellation is rethrown.
 */
package documents.navmenu

import kotlin.coroutines.cancellation.CancellationException

suspend fun DocumentsNavMenuProvider.requestDocumentOptions() {
    try {
        documentOptions = documentOptionsProvider.fetchDocumentOptions()
        needsDocumentOptions = false
        buildMenuItems()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        needsDocumentOptions = false
        buildMenuItems()
    }
}
