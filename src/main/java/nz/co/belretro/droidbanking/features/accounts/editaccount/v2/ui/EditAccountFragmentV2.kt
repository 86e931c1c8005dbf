/*
 * A fragment that lets the user rename one account and change its image, and drives all of its UI
 * from EditAccountViewModel events. onViewCreated reads the account hash from the arguments, hands
 * it to the view model, and either sets up the nickname field or finishes with a cancel when the
 * session is invalid. Each observed event maps to one handler: progress dialogs, alerts, a status
 * banner, the image picker, menu refresh and hiding the keyboard. The image picker result is
 * handed to the view model's saveImagesProvider, and Save in the menu calls saveAccountNickname.
 * Injection must finish before the picker launcher is registered, because the launcher's contract
 * needs the injected factory.
 */
package nz.co.belretro.droidbanking.features.accounts.editaccount.v2.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import app.documents.drameza.EditAccountViewModel
import app.documents.drameza.FormActionListener
import app.documents.drameza.FormValidityCallback
import app.documents.drameza.ImageSelectionContract
import app.injection.PersonalDaggerHelper
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment
import app.android.AndroidFrameworkFactory
import text.filter.MaxLengthFilter
import app.banking.ui.AllowedCharsFilter
import app.databinding7.LinearLayoutBinding
import app.feed.chart.AppComponent
import app.media.ActivityUtils
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView

class EditAccountFragmentV2 : BNZLoggedInFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: EditAccountViewModel
    private lateinit var viewBinding: LinearLayoutBinding
    private var pendingAction = false

    @Inject
    internal lateinit var androidFrameworkClassFactory: AndroidFrameworkFactory

    /**
     * Init blocks and property initializers run in textual order, so this injection fills
     * androidFrameworkClassFactory before the imagePickerLauncher initializer below reads it.
     */
    init {
        (PersonalDaggerHelper.getPersonalDaggerInterface() as AppComponent).injectEditAccountV2(this)
    }

    /**
     * Registered as a property initializer so registration happens while the fragment is being
     * constructed, before it is created.
     */
    private val imagePickerLauncher = registerForActivityResult(
        ImageSelectionContract(androidFrameworkClassFactory)
    ) { activityResult: ActivityResult ->

        val resultCode: kotlin.Int = activityResult.resultCode
        val resultData: android.content.Intent? = activityResult.data
        resultData?.hasExtra("AISAESSI")
        val app: android.content.Context = viewModel.app
        // Only RESULT_OK and code 1 are handled; any other code, such as a cancelled pick, does
        // nothing.
        when (resultCode) {
            android.app.Activity.RESULT_OK -> {
                val account: Account? = viewModel.getAccount()
                // If there is no account or no returned intent, nothing happens and no progress
                // dialog appears.
                if (account != null && resultData != null) {
                    val progressTitle: String = app
                        .getString(R.string.PersonalAppImagesProvider_ApplyingImageDialog)
                    viewModel.showProgressDialog.value = progressTitle
                    // The callback is set before handleIntentResource so the provider can report
                    // the save result to the view model.
                    viewModel.saveImagesProvider.setResourceCallback(viewModel.saveImagesCallback)
                    viewModel.saveImagesProvider.handleIntentResource(
                        resultData,
                        account,
                        "RenameAccount"
                    )
                }
            }
            // the picked image could not be read
            1 -> {
                val errorMessage: String = app
                        .getString(
                            R.string.PersonalAppImagesProvider_CouldNotReadFromDisk
                        )
                viewModel.showErrorDialog(errorMessage)
            }
        }
    }

    companion object {

        private const val ARG_ACCOUNT_HASH = "EABWV2AH"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, so the view model survives configuration changes together with
        // it.
        viewModel = ViewModelProvider(this, viewModelFactory).get(EditAccountViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding =
            LinearLayoutBinding.inflate(
                inflater,
                container,
                false
            )

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.viewModel = viewModel

        // The observers use the activity as lifecycle owner, so they are removed only when the
        // activity is destroyed, not when this fragment's view is destroyed.
        viewModel.events.finishWithResult.observe(requireActivity(), ::setResultAndFinish)
        viewModel.events.showProgressDialog.observe(requireActivity(), ::showProgress)
        viewModel.events.hideProgressDialog.observe(requireActivity(), ::hideProgress)
        viewModel.events.showSuccessStatusMessage.observe(requireActivity(), ::showInLine)
        viewModel.events.showAlertDialog.observe(requireActivity(), ::showAlertDialog)
        viewModel.events.showFatalQueryCodeMessage.observe(requireActivity(), ::showAlertMessage)
        viewModel.events.showImagePicker.observe(requireActivity(), ::launchPicker)
        viewModel.events.refreshOptionsMenu.observe(requireActivity(), ::invalidateMenu)
        viewModel.events.hideKeyboard.observe(requireActivity(), ::hideKeyboard)

        // The host puts the account hash in the arguments' nested bundle (ImageSelectionIntentBuilder,
        // as AccountNavigator.editAccountIntent writes it). If it is missing, this throws
        // IllegalArgumentException with the message below.
        val accountHash = requireNotNull(app.documents.drameza.ImageSelectionIntentBuilder(requireArguments()).getString(ARG_ACCOUNT_HASH)) {
            "AccountHash is required"
        }
        // Set before refreshViewState, which calls viewModel.getAccount().
        viewModel.accountHash = accountHash

        // With an invalid session, the form is never configured; instead the view model is given a
        // cancel result with an empty intent.
        if (viewModel.sessionProvider.isSessionValid) {
            refreshViewState()
        } else {
            viewModel.finishWithResult.value =
                Pair(Activity.RESULT_CANCELED,
                    viewModel.androidFrameworkClassFactory.newEmptyIntent())
        }
    }

    private fun refreshViewState() {
        // With no account, the nickname cell keeps its defaults and refreshNickname is not called.
        viewModel.getAccount() ?: return

        val context = viewModel.app

        // init nickname
        viewModel.formState.cellModel.apply {
            // Input is limited to the allowed account-name characters and at most 20 characters;
            // for example, a pasted 25-character name is cut to 20.
            filters.set(
                arrayOf<InputFilter>(
                    AllowedCharsFilter(context.getString(R.string.AccountNameCharacterSet)),
                    MaxLengthFilter(20)
                )
            )
            text.set(context.getString(R.string.EditAccount_V2_Nickname))
            hint.set(context.getString(R.string.EditAccount_V2_NicknameHint))
            keyboardInputType.set(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            imeOptions.set(EditorInfo.IME_ACTION_DONE)
            // Routes the keyboard action (IME_ACTION_DONE) to the view model.
            keyFilter = FormActionListener(viewModel)
            // Each edit of the value notifies the view model, which updates form validity.
            value.addOnPropertyChangedCallback(FormValidityCallback(viewModel))
            textColorOverride.set(R.color.SG_DN_TextColor_Primary)
            iconPadding.set(R.drawable.sg_icon_close_16dp_dn)
            // The end icon clears the field by setting the value to "", which also fires the
            // validity callback above.
            endClickListener.set(View.OnClickListener { value.set("") })
        }

        // Runs after the cell is configured, so the nickname it loads passes through the same
        // field setup.
        viewModel.refreshNickname()
    }

    /**
     * The refreshOptionsMenu event invalidates the menu, which re-runs this method and re-reads
     * saveEnabled.
     */
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        menuInflater.inflate(R.menu.account_edit_menu_v2, menu)
        val item = menu.findItem(R.id.save_action)
        // Save uses a custom action view, whose taps do not select the menu item on their own, so
        // the tap is forwarded to onOptionsItemSelected.
        item.actionView?.findViewById<View>(R.id.save_action_text)
            ?.setOnClickListener { onOptionsItemSelected(item) }
        item.isVisible = viewModel.formState.saveEnabled.get()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.save_action -> {
                viewModel.saveAccountNickname()
                return true
            }
        }

        // Returning false for other items, such as home/up, leaves them to the host activity.
        return false
    }

    /**
     * A null pair is ignored, so the activity finishes only once a result has been posted.
     */
    private fun setResultAndFinish(pair: Pair<Int, Intent>?) {
        if (pair != null) {
            requireActivity().setResult(pair.first, pair.second)
            requireActivity().finish()
        }
    }

    private fun showProgress(message: String?) {
        // A null message shows the dialog with an empty message rather than skipping it.
        SGProgressDialog.showProgress(requireActivity(), message ?: "")
    }

    private fun hideProgress(event: Void?) {
        SGProgressDialog.dismissProgress(requireActivity())
    }

    private fun showSuccessMessage(success: Pair<String?, String?>?) {
        if (success == null ||
            TextUtils.isEmpty(success.first) && TextUtils.isEmpty(success.second)
        ) {
            return
        }

        val dialog = AlertDialog.Builder(requireActivity())
            .setTitle(success.first)
            .setMessage(success.second)
            .setPositiveButton(R.string.Button_OK, null)
            .create()

        dialog.setOnDismissListener {
            val intent = Intent()
            requireActivity().setResult(Activity.RESULT_OK, intent)
        }

        dialog.show()
    }

    /**
     * Returns without showing anything when both title and message are empty; the button falls
     * back to OK when positiveText is null.
     */
    private fun showAlertDialog(error: DialogParams?) {
        if (error == null ||
            TextUtils.isEmpty(error.title) && TextUtils.isEmpty(error.message)
        ) {
            return
        }

        AlertDialog.Builder(requireActivity())
            .setTitle(error.title)
            .setMessage(error.message)
            .setCancelable(error.cancelable)
            .setPositiveButton(error.positiveText ?: getString(R.string.Button_OK), null)
            .show()
    }

    // A query failed with a code the app cannot recover from: the host reports it as fatal.
    private fun showAlertMessage(event: Pair<Int, String?>?) {
        if (event == null) {
            return
        }

        (requireActivity() as BNZActionBarActivity).showErrorMessage(event.first, event.second ?: "")
    }

    private fun dismissInLine() {
        // nothing to do
    }

    // The status banner shows the message and hides itself after its display time.
    private fun showInLine(message: String?) {
        if (message == null) {
            return
        }

        viewBinding.statusMessage.show(StatusMessageView.StatusType.SUCCESS, message)
    }

    // These events carry no value (Void?): each delivery is the event.
    private fun launchPicker(event: Void?) {
        // The contract is launched with no input; the result comes back in the imagePickerLauncher
        // callback above.
        imagePickerLauncher.launch(null)
    }

    private fun invalidateMenu(event: Void?) {
        // Does nothing when the fragment is not attached to an activity.
        activity?.invalidateOptionsMenu()
    }

    private fun hideKeyboard(event: Void?) {
        // Does nothing when the view has already been destroyed.
        view?.let {
            ActivityUtils.hideKeyboard(it)
        }
    }
}
