/*
 * Holds the proof-of-account screen's dependencies, list items and one-shot UI events, which
 * ItemClickedAction writes to during a download. The SingleLiveEvent fields are set by that
 * action, and Events exposes the same objects as read-only LiveData for the view to observe.
 * showDownloadError posts a failure dialog with an OK button through dialogMessage.
 */
package app.di9

import android.app.Application
import android.content.DialogInterface
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import accounts3.AccountRepository
import app.coroutines3.DispatcherProvider
import documents.DocumentsIDSService
import app.download2.ReceiptDownloadView
import app.logging5.EventLogger
import app.media.ImageLoader
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class ProofOfAccountViewModel(
    val app: Application,
    val sessionProvider: AccountRepository,
    val eventLoggerProvider: EventLogger,
    val imageLoader: ImageLoader,
    val downloadProvider: ReceiptDownloadView,
    val documentsIDSService: DocumentsIDSService,
    val coroutineDispatcherProvider: DispatcherProvider
) : AndroidViewModel(app) {

    val items = ItemList()

    val progressMessage = SingleLiveEvent<String>()
    /**
     * A Void event carries no payload, so setting null only tells observers to dismiss.
     */
    val dismissProgress = SingleLiveEvent<Void>()
    val dialogMessage = SingleLiveEvent<Pair<DialogParams, Int>>()
    val filePath = SingleLiveEvent<String>()

    /**
     * Each Events property is the same instance as the field passed in, so a value set on
     * progressMessage reaches observers of showProgressDialog.
     */
    val events = Events(
        showProgressDialog = progressMessage,
        hideProgressDialog = dismissProgress,
        showDialog = dialogMessage,
        startViewIntentForFile = filePath
    )

    inner class ItemList {
        val items = ObservableArrayList<Any>()
    }

    /**
     * The dialog holds only the failure message and the OK text, paired with
     * DialogInterface.BUTTON_POSITIVE for the observer.
     */
    internal fun showDownloadError(viewModel: ProofOfAccountViewModel) {
        viewModel.dialogMessage.value = Pair(
            DialogParams().apply {
                message = viewModel.app.getString(R.string.Documents_DownloadFailedProofOfAccount)
                positiveText = viewModel.app.getString(R.string.Ok)
            },
            DialogInterface.BUTTON_POSITIVE
        )
    }

    data class Events(
        val showProgressDialog: LiveData<String>,
        val hideProgressDialog: LiveData<Void>,
        val showDialog: LiveData<Pair<DialogParams, Int>>,
        val startViewIntentForFile: LiveData<String>
    )
}
