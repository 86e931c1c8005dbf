/*
 * Fetches document options after showing a loading state. A null result or any exception shows a
 * general error; otherwise the spinner, content and progress are hidden and paper delivery
 * confirmation follows.
 */
package app.notifications2

class DocumentOptionsLoader(private val viewModel: SetupNoCriteriaNotificationViewModel) {

  suspend fun getDocumentsOptions() {

    try {
      viewModel.showLoadingState()

      val options = viewModel.documentOptionsProvider.fetchDocumentOptions()
      when (options) {

        null -> viewModel.showError(noInternet = false)
        else -> {
          // The fetched options are not used beyond the null check.
          viewModel.uiState.run {
            spinnerVisible.set(false)
            contentVisible.set(false)
            progressVisible.set(false)
          }
          viewModel.confirmPaperDelivery()
        }
      }
    }
    catch (e: Exception) {
      viewModel.showError(noInternet = false)
    }
  }
}
