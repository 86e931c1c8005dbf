/*
 * Holds the observable state of an e-mail entry form, along with the loaded customer and document
 * options, for a view reached through the base presenter. The focus listener and the
 * property-changed callback read isEmailValid to set or clear the form cell's error text. The
 * customer-details callback writes the customer and the loaded e-mail into this state.
 */
package app.alert

import android.content.Context
import android.content.Intent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.android.AndroidFrameworkFactory
import app.logging5.EventLogger
import presenter.BasePresenter
import nz.co.belretro.droidbanking.features.customerdetails.logic.providers.CustomerDetailsRequestProvider
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO
import nz.co.belretro.droidbanking.features.documents.options.logic.models.DocumentOptionsDto
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel

class EmailFormPresenter(context: Context,
        val customerDetailsRequest: CustomerDetailsRequestProvider?,
        val eventLoggerProvider: EventLogger,
        val androidFrameworkProvider: AndroidFrameworkFactory?)
    : BasePresenter<EmailFormPresenter.EmailFormView>(context, EmailFormPresenter.EmailFormView::class.java) {

    val form = EmailFormState()

    var customer: CustomerDTO? = null

    var documentOptions: DocumentOptionsDto? = null

    // Checks the text entered in the form cell against an e-mail address pattern
    fun isEmailValid(): Boolean {
        // A null entry counts as invalid. An empty string also fails, because the part before the
        // @ needs at least one character.
        val email = form.formModel.value.get() ?: return false
        // The whole value must match: a local part with single dots only between characters, an @,
        // then at least one dot-terminated label and a final label. So a value with no dot after
        // the @, or with two dots in a row, fails.
        return email.matches(Regex("[a-zA-Z0-9!#\$%&'*+/=?^_`{|}~-]+(?:\\.[a-zA-Z0-9!#\$%&'*+/=?^_`{|}~-]+)*@(?:[a-zA-Z0-9](?:[a-zA-Z0-9-]*[a-zA-Z0-9])?\\.)+[a-zA-Z0-9](?:[a-zA-Z0-9-]*[a-zA-Z0-9])?"))
    }

    interface EmailFormView {

        fun showGenericError()

        fun showTitle(title: String)

        fun startActivity(intent: Intent)

        fun showDocumentOptions(documentOptionsDto: DocumentOptionsDto, email: String?)
    }

    /**
     * email holds the address loaded from customer details, while formModel holds the text the
     * user types.
     */
    class EmailFormState {
        val visible = ObservableBoolean()
        val hasEmail = ObservableBoolean()
        val email = ObservableField<String>()
        val emailEmpty = ObservableBoolean()
        val formModel = SGCellFormModel()
        val loading = ObservableBoolean()
    }
}
