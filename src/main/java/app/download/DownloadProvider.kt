/*
 * Downloads a file over HTTP in the background, saves it through the file system provider and
 * reports the result to the attached view. submitReceipt builds a request from the given headers
 * and gives a fresh cookie manager's store to the cookie storage. It builds a client with that
 * manager and passes a 200 response body to saveResponseToFile. An exception, a non-200 code or a
 * failed save ends in onDownloadFailed, and a saved file's URI goes as a string to onDownloaded.
 */
package app.download

import android.net.Uri
import presenter.BasePresenter
import kotlinx.coroutines.Job
import app.coroutines3.DispatcherProvider
import app.download2.ReceiptDownloadView
import app.download2.ReceiptDownloadView.DownloadCallback
import http.CallExecutor
import java.net.CookieManager
import kotlinx.coroutines.launch
import logging.Logger
import app.network3.CookieStorage
import app.network3.HttpClientFactory
import okhttp3.Request
import okhttp3.ResponseBody
import filestorage.FileSystemProvider
import app.util2.AppUtils

class DownloadProvider(
    private val httpClientProvider: HttpClientFactory,
    private val cookieStoreProvider: CookieStorage,
    private val fileSystemProvider: FileSystemProvider,
    coroutineDispatcherProvider: DispatcherProvider
) : BasePresenter<DownloadCallback>(DownloadCallback::class.java), ReceiptDownloadView {

    /**
     * Launches run on the provider's default dispatcher under a Job owned by this instance.
     */
    private val coroutineScope = AppUtils.createCoroutineScope(
        coroutineDispatcherProvider.getDefaultDispatcher() + Job()
    )

    override fun submitReceipt(headers: HashMap<String, String>?, path: String, localFileName: String) {
        coroutineScope.launch {
            val responseBody = runCatching {
                val authAdded = Request.Builder()
                // A null headers map or a null value throws here, and runCatching turns that into
                // a failed download.
                for (key in headers!!.keys) {
                    val headerValue = headers[key]!!
                    authAdded.addHeader(key, headerValue)
                }
                val request = authAdded.url(path).build()
                val cookieManager = CookieManager()
                cookieStoreProvider.setCookieStore(cookieManager.cookieStore)
                val download = httpClientProvider.buildClient(true, cookieManager)
                val pdfCall = CallExecutor.execute(download.newCall(request))
                // use closes the response when the block ends, so the body stream must be fully
                // read inside saveResponseToFile before it returns.
                pdfCall.use { if (it.code == 200) saveResponseToFile(localFileName, it.body) else null }
            }.onFailure {
                Logger.instance.e(it)
            }.getOrNull()

            responseBody?.let { view.onDownloaded(it.toString()) }
                ?: view.onDownloadFailed()
        }
    }

    /**
     * Returns null for a missing body or for any exception while writing, and the caller reports
     * either as a failed download.
     */
    override fun saveResponseToFile(localFileName: String, body: ResponseBody?): Uri? {
        if (body == null) {
            return null
        }
        return try {
            val downloadFile = fileSystemProvider.getFile(localFileName)
            val inputStream = body.byteStream()
            fileSystemProvider.writeFile(downloadFile, inputStream)
            fileSystemProvider.getUri(downloadFile)
        } catch (e: Exception) {
            Logger.instance.e(e)
            null
        }
    }
}
