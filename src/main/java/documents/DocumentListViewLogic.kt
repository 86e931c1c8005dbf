/*
 * Presenter for downloading and opening documents. downloadPdf picks a path from a feature flag.
 * When the flag is on, it fetches through DocumentsIDSService on an IO scope, saves the file and
 * opens it on the main thread. When the flag is off, it passes the request to
 * DownloadProvider.submitReceipt, and the result comes back through the DownloadListener attached
 * in init. Every failure ends in handleDownloadFailure, which hides progress and shows a message.
 */
package documents

import android.content.Context
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.coroutines3.DefaultDispatcherProvider
import documents.DocumentsIDSService
import app.download.DownloadProvider
import app.launchdarkly.LaunchDarklyProvider
import app.logging3.MessageLogger
import analytics.AnalyticsEvent.EventBuilder
import app.logging5.EventLogger
import presenter.BasePresenter
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag

class DocumentListViewLogic(
    val analyticsProvider: MessageLogger,
    val documentsApi: DownloadProvider,
    val launchDarklyProvider: LaunchDarklyProvider,
    private val documentsRepository: DocumentsIDSService,
    private val eventLoggerProvider: EventLogger,
    context: Context,
    dispatcherProvider: DefaultDispatcherProvider
) :
        BasePresenter<DocumentListViewLogic.DocumentListView>(context,
                DocumentListViewLogic.DocumentListView::class.java) {

    /**
     * Screen contract. showProgress and hideProgress bracket a download, and openDocument receives
     * the local path or URI string of the saved file.
     */
    interface DocumentListView : BasePresenter.View {
        fun showProgress(message: String)
        fun hideProgress()
        fun openDocument(localPath: String)
    }

    /**
     * In this class downloading is only ever set to false, in handleDownloadFailure.
     */
    var downloading = false

    /**
     * Fields the layout can bind to. isLoading and isEnabled both start as true, and items starts
     * empty.
     */
    class ObservableState {
        val isLoading = ObservableBoolean(true)
        val isEnabled = ObservableBoolean(true)
        val items = ObservableArrayList<Any>()
        val errorMessage = ObservableField<String>()
    }

    val state = ObservableState()
    val pendingItems = ArrayList<Any>()

    /**
     * Clears the presenter's subscriptions and also disconnects documentsApi, whose callbacks
     * otherwise reach this presenter through DownloadListener.
     */
    override fun disconnect() {
        clearSubscriptions()
        documentsApi.disconnect()
    }

    /**
     * Coroutines from this scope run on the IO dispatcher, so the success-path view calls inside
     * downloadPdf switch to the main dispatcher.
     */
    val scope = app.util2.AppUtils.createCoroutineScope(Dispatchers.IO + Job())

    /**
     * The listener is attached during construction, so results from submitReceipt can reach the
     * view from the first downloadPdf call onward.
     */
    init {
        documentsApi.attachView(DownloadListener(this))
    }

    fun downloadPdf(payload: HashMap<String, String>, apiPath: String, fileName: String) {
        if (launchDarklyProvider.isEnabled(BooleanFlag.DOCUMENTS_API_ENABLED)) {
            scope.launch {
                try {
                    val response = documentsRepository.fetchDocument(apiPath)
                    // A response that is not successful passes null data to saveResponseToFile.
                    // Only a non-null URI counts as success; any other result takes the failure
                    // branch.
                    val data = if (response.response.isSuccessful) response.data else null
                    val uri = documentsApi.saveResponseToFile(fileName, data)
                    val localPath = uri?.toString()
                    if (localPath != null) {
                        EventBuilder()
                                .setId("Documents:DownloadSuccess")
                                .putData("File name", fileName)
                                .putData("API path", apiPath)
                                .build(eventLoggerProvider)

                        withContext(Dispatchers.Main) {
                            view!!.hideProgress()
                            view!!.openDocument(localPath)
                        }
                    } else {
                        // The error body text is preferred. The fixed message is used when there
                        // is no body or its text is null.
                        val errorMessage = response.errorBody?.string()
                                ?: "error downloading the document"

                        logDownloadFailure(errorMessage, apiPath)

                        handleDownloadFailure()
                    }
                } catch (e: Exception) {
                    // This catch also receives exceptions from the main-thread view calls above,
                    // and they go through the same logging and failure path as fetch or save
                    // errors.
                    val errorMessage = e.message ?: "error downloading the document"
                    logDownloadFailure(errorMessage, apiPath)
                    handleDownloadFailure()
                }
            }
        } else {
            documentsApi.submitReceipt(payload, apiPath, fileName)
        }
    }

    /**
     * Shared by the direct path and by DownloadListener. It resets downloading, hides progress,
     * clears the analytics log and shows the download-failed message. It needs an attached view,
     * because view!! throws when none is attached.
     */
    fun handleDownloadFailure() {
        downloading = false
        view!!.hideProgress()
        analyticsProvider.clearLog()
        showMessage(context.getString(R.string.Documents_DownloadFailed), 0, false, true)
    }

    /**
     * Records a Documents:DownloadFailure event with the error text under "Exception" and the
     * request path.
     */
    private fun logDownloadFailure(errorMessage: String, apiPath: String) {
        EventBuilder()
                .setId("Documents:DownloadFailure")
                .putData("Exception", errorMessage)
                .putData("API path", apiPath)
                .build(eventLoggerProvider)
    }
}
