/*
 * Receives string messages from a web form's JavaScript and forwards each known message to the
 * matching WebFormCallbacks method on the presenter's view. Any message that is not mapped is
 * logged as a warning through errorReporter.
 */
package dialog.wwwform

import android.webkit.JavascriptInterface
import app.logging3.MessageLogger
import presenter.BasePresenter

class WebFormJavascriptBridge(
    val errorReporter: MessageLogger
) : BasePresenter<dialog.wwwform.WebFormJavascriptBridge.WebFormCallbacks>(WebFormJavascriptBridge.WebFormCallbacks::class.java) {

    interface WebFormCallbacks {
        fun onFormChanged()

        fun onLoadFailed()

        fun onLoadSuccess()

        fun onPostFailed()

        fun onPostSuccess()

        fun onFormCancelled()

        fun onSaveFailed()

        fun onSaveSuccess()
    }

    @JavascriptInterface
    fun send(message: String) {
        // Matching is exact and case-sensitive, and each mapped message returns early.
        // "form_changed", for example, falls through and logs "The response 'form_changed' is not
        // mapped yet."
        when (message) {
            "FORM_CANCELLED" -> {
                view.onFormCancelled()
                return
            }
            "FORM_CHANGED" -> {
                view.onFormChanged()
                return
            }
            "LOAD_FAILED" -> {
                view.onLoadFailed()
                return
            }
            "LOAD_SUCCESS" -> {
                view.onLoadSuccess()
                return
            }
            "POST_FAILED" -> {
                view.onPostFailed()
                return
            }
            "POST_SUCCESS" -> {
                view.onPostSuccess()
                return
            }
            "SAVE_FAILED" -> {
                view.onSaveFailed()
                return
            }
            "SAVE_SUCCESS" -> {
                view.onSaveSuccess()
                return
            }
        }
        val format = String.format("The response '%s' is not mapped yet.", message)
        errorReporter.logWarning(format)
    }
}
