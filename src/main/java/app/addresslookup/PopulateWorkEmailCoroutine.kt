/*
 * Fetches document options from the view model's provider and passes them to
 * onDocumentOptionsLoaded.
 */
package app.addresslookup

class PopulateWorkEmailCoroutine constructor(
    private val viewModel: ContactDetailsViewModel
) {
    suspend fun populate() {
        viewModel.onDocumentOptionsLoaded(viewModel.documentOptionsProvider.fetchDocumentOptions())
    }
}
