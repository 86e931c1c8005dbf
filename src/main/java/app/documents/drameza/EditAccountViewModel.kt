/*
 * Backs an edit-account screen: it loads the account named by accountHash from the repository,
 * lets the user change its nickname when the account grants that permission, and reports the
 * outcomes of nickname and image saves to the UI. The screen must set accountHash before anything
 * reads the account, since every path starts with getAccount or uses the hash directly.
 * saveAccountNickname registers accountDetailsCallback on the actions view and then starts the
 * update. That listener and ImageSaveCallback turn results into one-off events, which the UI
 * observes through events while it binds to formState.
 */
package app.documents.drameza

import android.app.Activity.RESULT_CANCELED
import android.app.Application
import android.content.Intent

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import accounts.actions.AccountActionsView
import accounts3.AccountRepository
import app.android.AndroidFacade
import app.images2.ResourceHandler
import app.logging5.EventLogger
import util.lang.StringUtils
import app.session4.SessionStateListener
import kotlin.Pair
import logging.Logger

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.Resource
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent

// Nickname form cell and its flags
class FormState {
    /**
     * Holds the nickname text the user edits; refreshNickname writes the stored nickname into it
     * and isNicknameChanged compares against it.
     */
    val cellModel = SGCellFormModel()
    /**
     * Starts false; in the shown code only onAccountUpdated writes it, setting it back to false
     * after a successful save.
     */
    val saveEnabled = ObservableBoolean(false)
    /**
     * Stays false until refreshNickname finds the modify-nickname permission; while false,
     * isNicknameChanged reports no change, so saveAccountNickname does nothing.
     */
    val nicknameModifiable = ObservableBoolean(false)
}

// Read-only views of the view model's one-off events
data class ViewModelEvents(
    val finishWithResult: LiveData<Pair<Int, Intent>>,
    val showProgressDialog: LiveData<String>,
    val hideProgressDialog: LiveData<Void?>,
    val showSuccessStatusMessage: LiveData<String>,
    val showAlertDialog: LiveData<DialogParams>,
    val showFatalQueryCodeMessage: LiveData<Pair<Int, String?>>,
    val refreshOptionsMenu: LiveData<Void?>,
    val setAccountImage: LiveData<String>,
    val showImagePicker: LiveData<Void?>,
    val hideKeyboard: LiveData<Void?>,
)

/**
 * Turns image-save results into view model events; each callback hides the progress dialog first,
 * so the dialog does not stay up after a result arrives.
 */
class ImageSaveCallback(private val viewModel: EditAccountViewModel) :
    ResourceHandler.ResourceCallback {

    override fun onError(errorMessage: String) {
        viewModel.hideProgressDialog.value = null
        // An empty message falls back to the generic image-save error text.
        viewModel.showErrorDialog(
            if (StringUtils.isEmpty(errorMessage)) {
                viewModel.app.getString(R.string.SaveImagesProvider_ErrorDuringImageSave)
            } else {
                errorMessage
            }
        )
    }

    override fun onRequestFailure(errorCode: Int, errorMessage: String) {
        viewModel.hideProgressDialog.value = null

        viewModel.showFatalQueryCodeMessage.value =
            Pair(errorCode, errorMessage)
    }

    override fun onComplete() {
        viewModel.hideProgressDialog.value = null
        // The image event carries the account hash rather than image data, the same value
        // refreshNickname posts; accountHash must already be initialised here.
        viewModel.setAccountImage.value = viewModel.accountHash
        viewModel.showSuccessStatusMessage.value = viewModel.app.getString(
            R.string.EditAccount_ImageUpdatedSuccessful
        )
        // Ends by notifying the session listener through onSessionExpired, after the success
        // message has been posted.
        viewModel.eventBusProvider.onSessionExpired()
    }
}

class EditAccountViewModel(
    val app: Application,
    val sessionProvider: AccountRepository,
    val saveImagesProvider: ResourceHandler,
    val androidFrameworkClassFactory: AndroidFacade,
    val eventBusProvider: SessionStateListener,
    val accountDetailsProvider: AccountActionsView,
    val eventLoggerProvider: EventLogger,
) : AndroidViewModel(app) {

    /**
     * Must be assigned before getAccount, refreshNickname or ImageSaveCallback.onComplete run, or
     * Kotlin throws UninitializedPropertyAccessException; it is the key passed to
     * getAccountByName.
     */
    lateinit var accountHash: String

    val finishWithResult = SingleLiveEvent<Pair<Int, Intent>>()

    val showProgressDialog = SingleLiveEvent<String>()

    /**
     * Events with a Void? payload carry no data and are raised by assigning null, as every caller
     * here does.
     */
    val hideProgressDialog = SingleLiveEvent<Void?>()

    val showSuccessStatusMessage = SingleLiveEvent<String>()

    val showAlertDialog = SingleLiveEvent<DialogParams>()

    val showFatalQueryCodeMessage = SingleLiveEvent<Pair<Int, String?>>()

    val refreshOptionsMenu = SingleLiveEvent<Void?>()

    val setAccountImage = SingleLiveEvent<String>()

    val showImagePicker = SingleLiveEvent<Void?>()

    val hideKeyboard = SingleLiveEvent<Void?>()

    /**
     * Exposes the same event instances typed as LiveData, so observers can read them but not
     * assign them.
     */
    val events = ViewModelEvents(
        finishWithResult,
        showProgressDialog,
        hideProgressDialog,
        showSuccessStatusMessage,
        showAlertDialog,
        showFatalQueryCodeMessage,
        refreshOptionsMenu,
        setAccountImage,
        showImagePicker,
        hideKeyboard,
    )

    val formState = FormState()

    /**
     * Looks the account up on every call instead of caching it, so callers see the repository's
     * current state. When nothing matches, it asks the screen to finish with RESULT_CANCELED and
     * an empty intent, logs an IllegalStateException and returns null; every caller in this class
     * returns early on null.
     */
    fun getAccount(): Account? {
        val account = sessionProvider.getAccountByName(accountHash)
        if (account == null) {
            finishWithResult.value = Pair(RESULT_CANCELED, androidFrameworkClassFactory.newEmptyIntent())
            Logger.logger.error(
                IllegalStateException(
                    "No account with account hash found in session."
                )
            )
        }
        return account
    }

    /**
     * Refreshes the nickname field and the account image.
     */
    fun refreshNickname() {
        // A missing account stops here, after getAccount has already requested the cancelled
        // finish.
        val account = getAccount() ?: return
        formState.nicknameModifiable.set(
            account.hasPermission(Resource.AccountPermission.ACCOUNT_PERMISSION_MODIFYNICKNAME)
        )
        // Only a modifiable nickname is copied into the form, and a null nickname becomes an empty
        // string, so the field never holds null from this path.
        if (formState.nicknameModifiable.get()) {
            val refreshedAccount = getAccount()
            if (refreshedAccount != null && formState.nicknameModifiable.get())
                formState.cellModel.value.set(refreshedAccount.nickname ?: "")
        }
        // The image is refreshed even when the nickname is not modifiable.
        setAccountImage.value = accountHash
    }

    /**
     * @return true if current nickname doesn't match existing account's
     */
    fun isNicknameChanged(): Boolean {
        val account = getAccount() ?: return false
        if (!formState.nicknameModifiable.get()) return false

        val currentNickname = account.nickname
        val newNickname = formState.cellModel.value.get()

        // Null and empty count as the same value, so clearing an unset nickname is not a change.
        // For example, a stored null with a field of "" gives false, while a stored "Savings" with
        // a field of "" reaches the comparison below and gives true.
        if ((newNickname == null || StringUtils.isEmpty(newNickname)) &&
            (currentNickname == null || StringUtils.isEmpty(currentNickname))
        ) return false
        return currentNickname != newNickname
    }

    /**
     * Holds this view model so that image-save results can post to its events.
     */
    val saveImagesCallback = ImageSaveCallback(this)

    /**
     * saveAccountNickname registers this listener with accountDetailsProvider just before starting
     * the update, so the nickname-save results arrive here.
     */
    val accountDetailsCallback: AccountActionsView.AccountActionsListener =
        object : AccountActionsView.AccountActionsListener {
            override fun onRequestFailure(errorCode: Int, errorMessage: String?) {
                hideProgressDialog.value = null
                // Error code 1 gets a fixed, non-cancelable no-connection dialog with an OK
                // button. Any other code shows the given message, or the generic update-failed
                // text when the message is null or empty.
                if (errorCode == 1) {
                    val params = DialogParams()
                    params.title = this@EditAccountViewModel.app.getString(
                        R.string.NoInternetConnection_Title
                    )
                    params.message = this@EditAccountViewModel.app.getString(
                        R.string.NoInternetConnection_Message
                    )
                    params.positiveText = this@EditAccountViewModel.app.getString(
                        R.string.Ok
                    )
                    params.cancelable = false
                    params.useDarkTheme = true
                    showAlertDialog.value = params
                } else {
                    showErrorDialog(
                        if (StringUtils.isEmpty(errorMessage)) {
                            this@EditAccountViewModel.app.getString(R.string.EditAccount_UpdateFailedError)
                        } else {
                            errorMessage
                        }
                    )
                }
            }

            override fun onError(errorCode: Int, errorMessage: String?) {
                hideProgressDialog.value = null
                // Fatal errors pass the code and message on unchanged, for the screen to present.
                showFatalQueryCodeMessage.value = Pair(errorCode, errorMessage)
            }

            override fun onAccountUpdated() {
                hideProgressDialog.value = null
                showSuccessStatusMessage.value = app.getString(R.string.EditAccount_UpdateNickname)
                // Re-reads the saved nickname from the repository into the form, then disables
                // save and asks for the options menu to be rebuilt.
                refreshNickname()
                formState.saveEnabled.set(false)
                refreshOptionsMenu.value = null
            }
        }

    /**
     * Saves the nickname if it has been modified.
     */
    fun saveAccountNickname() {
        // Returns quietly when the account is gone or the nickname is unchanged, so no keyboard
        // hiding or progress dialog happens in those cases.
        val account = getAccount() ?: return
        if (isNicknameChanged()) {
            hideKeyboard.value = null
            val nickname = formState.cellModel.value.get()
            showProgressDialog.value = app.getString(R.string.EditAccount_UpdateAccountDialog)
            // The listener is attached before startTransfer, so results from this request reach
            // accountDetailsCallback, and every path there hides the progress dialog shown above.
            accountDetailsProvider.setListener(accountDetailsCallback)
            accountDetailsProvider.startTransfer(nickname, null, account)
        }
    }

    /**
     * Builds a dark, non-cancelable dialog with only a Close button; both callback types use it
     * for non-fatal errors.
     */
    fun showErrorDialog(message: String?) {
        val params = DialogParams()
        params.message = message
        params.positiveText = app.getString(R.string.Close)
        params.cancelable = false
        params.useDarkTheme = true
        showAlertDialog.value = params
    }
}
