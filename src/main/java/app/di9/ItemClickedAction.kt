/*
 * Downloads the proof-of-account document for one tapped cell and reports progress through the
 * view model's one-shot events. run shows a progress message and fetches the document. It then
 * saves the document to a file on the default dispatcher, hides the progress, and either publishes
 * the saved file's URI or posts the error dialog.
 */
package app.di9

import kotlinx.coroutines.withContext
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.documents.proofofaccount.logic.ProofOfAccountCellModel
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import okhttp3.ResponseBody

class ItemClickedAction(private val viewModel: ProofOfAccountViewModel, private val item: SGCellModel) {

    internal suspend fun run() {
        try {
            viewModel.progressMessage.value = viewModel.app.getString(R.string.Documents_DownloadingProofOfAccount)

            val proofOfAccount = item as ProofOfAccountCellModel
            val account = proofOfAccount.account

            val result = viewModel.documentsIDSService.fetchProofOfAccount(account.enterpriseAccountId)
            // A failed HTTP response does not throw here; it leaves a null body, which is still
            // passed on to saveResponseToFile.
            val responseBody: ResponseBody? = if (result.response.isSuccessful) result.data else null

            val uriString = withContext(viewModel.coroutineDispatcherProvider.defaultDispatcher) {
                viewModel.downloadProvider.saveResponseToFile("${account.accountNumber()}-${viewModel.app.getString(R.string.Documents_ProofOfAccountFileName)}", responseBody)?.toString()
            }
            viewModel.dismissProgress.value = null

            if (uriString != null) {
                viewModel.filePath.value = uriString
            } else {
                viewModel.showDownloadError(viewModel)
            }
        } catch (e: Exception) {
            // Any exception, including a failed cast when the item is not a
            // ProofOfAccountCellModel, also hides the progress before showing the error.
            viewModel.dismissProgress.value = null
            viewModel.showDownloadError(viewModel)
        }
    }
}
