/*
 * Holds the title and HTML-styled message for a login error screen as observable fields. showError
 * fills them from an AuthenticationError's resource ids, and Events exposes the finish event
 * read-only.
 */
package app.dialogs3

import android.app.Application
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import logging.Logger
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.login.ping.AuthenticationError
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.SpanStyler

class LoginErrorViewModel(val app: Application, val spannableProvider: SpanStyler) : AndroidViewModel(app) {

    val finishEvent = SingleLiveEvent<Void>()
    val errorText = ObservableField<Spanned>(SpannableString(""))
    val errorTitle = ObservableField("")

    val events = Events(finishEvent, SingleLiveEvent<Intent>())

    fun showError(e: AuthenticationError) {
        // If either id is missing, the error is logged with a new Throwable for its stack trace.
        // Each missing id then falls back to its generic string on its own, so a null title with a
        // set message shows the generic title and the specific message.
        if (e.messageResId == null || e.titleResId == null) {
            Logger.logger.error(Throwable(), "Error=$e")
        }
        errorTitle.set(app.getString(e.titleResId ?: R.string.GenericErrorTitle))
        errorText.set(spannableProvider.fromHtml(app.getString(e.messageResId ?: R.string.GenericErrorText)))
    }

    data class Events(
        val finishActivity: LiveData<Void>,
        val startActivity: LiveData<Intent>
    )
}
