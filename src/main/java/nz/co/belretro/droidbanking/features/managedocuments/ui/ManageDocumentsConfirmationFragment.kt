/*
 * Runs the confirmation step of managing documents. onCreateView inflates the layout and binds it
 * to the injected presenter and its form. onViewCreated then reads the required document options
 * from the arguments and attaches a private adapter, which turns presenter callbacks into
 * navigation, title and alert calls on the host activity. It also sets up the email input and
 * starts a customer-details load with the form marked as loading. When an activity started for
 * request code 1 returns RESULT_OK, the details are loaded again with a different callback flag.
 */
package nz.co.belretro.droidbanking.features.managedocuments.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import app.databinding7.ModelItemBinding
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import app.alert.EmailCustomerDetailsCallback
import app.alert.EmailFocusListener
import app.alert.EmailFormPresenter
import app.alert.EmailPropertyChangedCallback
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.documents.options.logic.models.DocumentOptionsDto
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment
import text.filter.MaxLengthFilter

class ManageDocumentsConfirmationFragment : BNZLoggedInFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ModelItemBinding

    init {
        // Injection runs at construction, so viewLogic is set before any lifecycle callback reads
        // it.
        PersonalDaggerHelper.getPersonalDaggerInterface().inject(this)
    }

    companion object {

        const val FRAGMENT_ID = 0
    }

    @Inject
    lateinit var viewLogic: EmailFormPresenter

    private val delegate = ViewLogicListener()

    private inner class ViewLogicListener : EmailFormPresenter.EmailFormView {

        override fun startActivity(intent: Intent) {
            // Every activity the presenter starts uses request code 1, the only code
            // onActivityResult acts on.
            startActivityForResult(intent, 1)
        }

        // Replaces this screen with the loading fragment; nothing happens if the host is not a
        // ManageDocumentsActivity.
        override fun showDocumentOptions(documentOptionsDto: DocumentOptionsDto, email: String?) {
            (activity as? ManageDocumentsActivity)?.replaceFragment(
                ManageDocumentsLoadingFragment.Factory.newInstance(
                    documentOptionsDto,
                    email
                )
            )
        }

        fun showAlert(message: String) {
            val params = SGMaterialAlertDialogFragment.DialogParams()
            params.message = message
            params.positiveText = getString(R.string.Ok)
            // The user must tap the positive button to dismiss; the dialog is shown with id 1.
            params.cancelable = false
            SGMaterialAlertDialogFragment.newInstanceFromParams(params).showWithId(requireActivity(), 1)
        }

        override fun showGenericError() {
            showAlert(getString(R.string.error_generic))
        }

        // Sets the activity title, shown unstyled.
        override fun showTitle(title: String) {
            (activity as? ManageDocumentsActivity)?.setStyledTitle(
                title, false
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result or any other request code does nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            viewLogic.form.loading.set(true)
            // The reload passes false where the first load in onViewCreated passes true; if there
            // is no request, loading is still set to true but no load starts.
            viewLogic.customerDetailsRequest?.setCallback(EmailCustomerDetailsCallback(viewLogic, false))
            viewLogic.customerDetailsRequest?.loadCustomerDetails()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent and not attached; the fragment framework adds the returned root
        // itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.manage_documents_confirmation_fragment,
            null,
            false,
            DataBindingUtil.getDefaultComponent()
        )
        // The layout sees both the presenter and its form, so form fields update the views through
        // binding.
        binding.setModel(viewLogic)
        binding.item = viewLogic.form
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if arguments or the parcelable under this key are missing; the key must
        // match the one the landing fragment writes.
        val documentOptions : DocumentOptionsDto = arguments?.getParcelable<DocumentOptionsDto>(
            "MDCFCDO")!!

        // Done before the title call below, which goes through viewLogic.view.
        viewLogic.attachView(delegate)
        viewLogic.documentOptions = documentOptions

        viewLogic.view.showTitle(
            viewLogic.context.getString(R.string.ManageDocumentsConfirmationFragment_Title)
        )

        // allow user to enter/validate their email address
        val relatedCustomers = documentOptions.hasRelatedCustomers()

        // The email form is visible only when the options report related customers.
        viewLogic.form.visible.set(relatedCustomers)
        val emailViewModel = viewLogic.form.formModel
        emailViewModel.let {
            it.hint.set(viewLogic.context.getString(R.string.ManageDocumentsConfirmationFragment_EmailHint))
            // Plain text with suggestions turned off.
            it.keyboardInputType.set(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            // Input is capped at 50 characters.
            it.filters.set(arrayOf<InputFilter>(MaxLengthFilter(50)))
            it.imeOptions.set(EditorInfo.IME_ACTION_DONE)
            // react to changes of the entered email
            it.value.addOnPropertyChangedCallback(EmailPropertyChangedCallback(viewLogic))
            // react to focus changes of the email input
            it.focusChangeListener = EmailFocusListener(viewLogic)
        }

        // Loading is flagged before the request starts; the true flag marks this as the initial
        // load.
        viewLogic.form.loading.set(true)
        viewLogic.customerDetailsRequest?.setCallback(EmailCustomerDetailsCallback(viewLogic, true))
        viewLogic.customerDetailsRequest?.loadCustomerDetails()

    }
}
