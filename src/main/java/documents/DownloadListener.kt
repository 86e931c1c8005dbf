/*
 * Passes download results from the submitReceipt path to DocumentListViewLogic: a success hides
 * progress and opens the file, and a failure calls handleDownloadFailure.
 */
package documents

import app.download2.ReceiptDownloadView

class DownloadListener(private val logic: DocumentListViewLogic) : ReceiptDownloadView.DownloadCallback {

    override fun onDownloaded(fileLocation: String) {
        logic.view!!.hideProgress()
        logic.view!!.openDocument(fileLocation)
    }

    override fun onDownloadFailed() {
        logic.handleDownloadFailure()
    }
}
