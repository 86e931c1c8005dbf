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
import app.documents.drameza.EditAccountArgs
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
import app.di16.AppComponent

/**
 * Edits an account's nickname and image, and reports the outcome to the host activity through
 * setResult.
 */
class EditAccountFragmentV2 : BNZLoggedInFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: EditAccountViewModel
    private lateinit var viewBinding: LinearLayoutBinding
    private var pendingAction = false

    @Inject
    internal lateinit var androidFrameworkClassFactory: AndroidFrameworkFactory

    /**
     * This must stay above imagePickerLauncher. Kotlin runs initializers in declaration order, and
     * the contract reads androidFrameworkClassFactory, which would otherwise still be
     * uninitialized.
     */
    init {
        (PersonalDaggerHelper.getPersonalDaggerInterface() as AppComponent).injectEditAccountV2(this)
    }

    /**
     * Registering while the fragment is constructed meets the rule that registerForActivityResult
     * is called before the fragment is created.
     */
    private val imagePickerLauncher = registerForActivityResult(
        ImageSelectionContract(androidFrameworkClassFactory)
    ) { activityResult: ActivityResult ->

        val resultCode: kotlin.Int = activityResult.resultCode
        val resultData: android.content.Intent? = activityResult.data
        resultData?.hasExtra("AISAESSI")
        val app: android.content.Context = viewModel.app
        when (resultCode) {
            android.app.Activity.RESULT_OK -> {
                val account: Account? = viewModel.account
                // Without an account or result data, the picked image is ignored and no progress
                // is shown.
                if (account != null && resultData != null) {
                    val progressTitle: String = app
                        .getString(R.string.PersonalAppImagesProvider_ApplyingImageDialog)
                    viewModel.showProgressDialog.value = progressTitle
                    // The callback is attached before handling starts, so results of
                    // handleIntentResource reach saveImagesCallback.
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

        viewModel = viewModelFactory.create(EditAccountViewModel::class.java)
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

        // The observers are attached before the account hash is set and the form refreshed, so
        // events raised during that setup are delivered.
        viewModel.events.finishWithResult.observe(requireActivity(), ::setResultAndFinish)
        viewModel.events.showProgressDialog.observe(requireActivity(), ::showProgress)
        viewModel.events.hideProgressDialog.observe(requireActivity(), ::hideProgress)
        viewModel.events.showSuccessDialog.observe(requireActivity(), ::showSuccessMessage)
        viewModel.events.showAlertDialog.observe(requireActivity(), ::showAlertDialog)
        viewModel.events.showAlertMessage.observe(requireActivity(), ::showAlertMessage)
        viewModel.events.showInLine.observe(requireActivity(), ::showInLine)
        viewModel.events.launchPicker.observe(requireActivity(), ::launchPicker)
        viewModel.events.invalidateMenu.observe(requireActivity(), ::invalidateMenu)
        viewModel.events.hideKeyboard.observe(requireActivity(), ::hideKeyboard)

        // The host must put the account hash in the arguments. If it is missing, this throws
        // IllegalArgumentException with the message below.
        val accountHash = requireNotNull(EditAccountArgs(requireArguments()).getString(ARG_ACCOUNT_HASH)) {
            "AccountHash is required"
        }
        viewModel.accountHash = accountHash

        // When the account is not accessible, the form is never built. The activity finishes with
        // RESULT_CANCELED and an empty intent.
        if (viewModel.sessionProvider.isAccountAccessible) {
            refreshViewState()
        } else {
            viewModel.finishWithResult.value =
                Pair(Activity.RESULT_CANCELED,
                    viewModel.androidFrameworkClassFactory.newEmptyIntent())
        }
    }

    private fun refreshViewState() {
        // With no account, the nickname field is left unconfigured.
        val account = viewModel.account ?: return

        val context = viewModel.app

        // init nickname
        viewModel.formState.nickname.apply {
            // Input passes the allowed-character filter first, then is capped at 20 characters.
            filters.set(
                arrayOf<InputFilter>(
                    AllowedCharsFilter(context.getString(R.string.AccountNameCharacterSet)),
                    MaxLengthFilter(20)
                )
            )
            text.set(context.getString(R.string.EditAccount_V2_Nickname))
            hint.set(context.getString(R.string.EditAccount_V2_NicknameHint))
            labelColor.set(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            inputType.set(EditorInfo.IME_ACTION_DONE)
            keyFilter = FormActionListener(viewModel)
            value.addOnPropertyChangedCallback(FormValidityCallback(viewModel))
            textColorOverride.set(R.color.SG_DN_TextColor_Primary)
            iconPadding.set(R.drawable.sg_icon_close_16dp_dn)
            // Clearing sets value to an empty string, which the FormValidityCallback attached
            // above observes.
            endClickListener.set(View.OnClickListener { value.set("") })
        }

        // This runs after the validity callback is attached, so the loaded nickname is validated.
        viewModel.refreshNickname()
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        menuInflater.inflate(R.menu.account_edit_menu_v2, menu)
        val item = menu.findItem(R.id.save_action)
        // The custom action view takes its own clicks, so they are forwarded here to reach the
        // save handling.
        item.actionView?.findViewById<View>(R.id.save_action_text)
            ?.setOnClickListener { onOptionsItemSelected(item) }
        // Save is shown only while the form is valid. The invalidateMenu event reruns this method.
        item.isVisible = viewModel.formState.formValid.get()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val res = item.itemId
        when (res) {
            R.id.save_action -> {
                viewModel.saveAccountNickname()
                return true
            }
        }

        return false
    }

    private fun setResultAndFinish(pair: Pair<Int, Intent>?) {
        // A null pair is ignored and the activity keeps running.
        if (pair != null) {
            requireActivity().setResult(pair.first, pair.second)
            requireActivity().finish()
        }
    }

    private fun showProgress(message: String?) {
        viewBinding.spinnerScreen.visibility = View.VISIBLE
    }

    private fun hideProgress(message: String?) {
        viewBinding.spinnerScreen.visibility = View.GONE
    }

    private fun showSuccessMessage(success: Pair<String?, String?>?) {
        // The dialog appears if either the title or the message is non-empty.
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

        // Dismissing records RESULT_OK but does not finish the activity.
        dialog.setOnDismissListener {
            val intent = Intent()
            requireActivity().setResult(Activity.RESULT_OK, intent)
        }

        dialog.show()
    }

    private fun showAlertDialog(error: Pair<String?, String?>?) {
        if (error == null ||
            TextUtils.isEmpty(error.first) && TextUtils.isEmpty(error.second)
        ) {
            return
        }

        AlertDialog.Builder(requireActivity())
            .setTitle(error.first)
            .setMessage(error.second)
            .setPositiveButton(R.string.Button_OK, null)
            .show()
    }

    private fun showAlertMessage(event: ShowAppMessage?) {
        if (event == null) {
            return
        }

        AlertDialog.Builder(requireActivity())
            .setTitle(event.title)
            .setMessage(event.message)
            .setPositiveButton(event.yesButton, event.yesButtonListener)
            .setNegativeButton(event.noButton, event.noButtonListener)
            .show()
    }

    private fun dismissInLine() {
        // nothing to do
    }

    private fun showInLine(message: ShowInlineMessageEvent?) {
        if (message == null) {
            return
        }

        viewBinding.inlineMessage.text = message.text
        viewBinding.inlineMessage.setTextAppearance(requireContext(), message.textStyle)
        viewBinding.inlineMessage.tag = message.inlineMessageTimeStamp

        message.dismissHandler.postDelayed(
            {
                dismissInLine()
            }, message.duration
        )
    }

    private fun launchPicker(event: Unit?) {
        // Null values carry no event and are skipped. The same applies to the other Unit?
        // handlers.
        if (event == null) {
            return
        }

        imagePickerLauncher.launch(null)
    }

    private fun invalidateMenu(event: Unit?) {
        if (event == null) {
            return
        }

        activity?.invalidateOptionsMenu()
    }

    private fun hideKeyboard(event: Unit?) {
        if (event == null) {
            return
        }
        view?.let {
            PlatformExtensions.hideKeyboard(it)
        }
    }
}
