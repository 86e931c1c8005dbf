/*
 * Backs a settings screen where each row's switch picks an account for a balance feature. Rows
 * live in State.items and must all be FastBalanceItemModel, since every helper casts them.
 * saveSelected sends the switched-on accounts' ids to the service with the current token and
 * checks the reply with isSuccessfulResponse. On success it renumbers the accounts' sequence
 * indexes, invalidates the balances session and clears the rows' change flags. On failure it shows
 * an error dialog and re-shows the save button. One-shot UI signals go out through the
 * SingleLiveEvent fields, which Events exposes as LiveData.
 */
package jalterio.settings

import android.app.Application
import android.content.Intent
import androidx.annotation.StringRes
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import accounts3.AccountRepository
import app.network.ApiResponse
import app.auth.codec.NetguardProvider
import app.intent.FeatureModulesProvider
import app.media.ImageLoader
import app.prefs.PreferenceStore
import instantbalances.InstantBalancesSessionProvider
import instantbalancesettings.AlvoLixSettingService
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.Resource
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.features.jalterio.settings.logic.models.FastBalanceItemModel
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor.NoInternetConnectionException
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitchModel
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView.StatusType
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import okhttp3.ResponseBody
import plist.PlistParser
import kotlin.coroutines.cancellation.CancellationException

class AlvoLixSettingViewModel(
    private val app: Application,
    val sessionProvider: AccountRepository,
    val netguardProvider: NetguardProvider,
    val instantBalancesSessionProvider: InstantBalancesSessionProvider,
    private val sharedPreferencesProvider: PreferenceStore,
    val imageLoader: ImageLoader,
    private val alvoLixSettingService: AlvoLixSettingService,
    val featureModulesProvider: FeatureModulesProvider
) : AndroidViewModel(app) {

    // events
    val alertDialog: SingleLiveEvent<DialogParams> = SingleLiveEvent()
    val saveButtonVisible: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val progressDialog: SingleLiveEvent<String> = SingleLiveEvent()
    val hideProgressDialog: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val launchIntent: SingleLiveEvent<Intent> = SingleLiveEvent()
    val statusMessage = SingleLiveEvent<Pair<StatusType, String>>()
    val startAnimatingFields = SingleLiveEvent<Void>()
    val resetScreenFocus = SingleLiveEvent<Void>()
    /**
     * Events wraps the same event objects as read-only LiveData for observers, while this class
     * writes to the SingleLiveEvent fields directly.
     */
    val events = Events(
        alertDialog,
        saveButtonVisible,
        progressDialog,
        hideProgressDialog,
        launchIntent,
        statusMessage,
        startAnimatingFields,
        resetScreenFocus
    )

    // values
    val state = State()

    /**
     * Ids are joined in row order, so rows for accounts 12 and 7 give "12|7". The finally block
     * hides the progress dialog on success, failure and cancellation alike.
     */
    suspend fun saveSelected() {
        val selection = selectedAccounts().joinToString("|") { it.id.toString() }
        try {
            val tk = sessionProvider.currentToken
            val apiResponse = alvoLixSettingService.updateSettings(selection, tk)
            // A rejected reply leaves account indexes and row flags untouched and re-shows the
            // save button so the user can try again.
            if (isSuccessfulResponse(apiResponse).not()) {
                showErrorDialog(R.string.GenericErrorTitle, R.string.GenericErrorText)
                saveButtonVisible.setValue(true)
            } else {
                // Reset the promo-accepted flag
                sharedPreferencesProvider.setBoolean(PersonalSharedPreferenceKey.INSTANT_BALANCES_PROMO_ACCEPTED, false)
                // anyAccountActive runs before the indexes are rewritten below, so it reflects the
                // previously saved state. If some rows are selected and one already had an index,
                // the message is Activated; if none had one, it is Setup; if nothing is selected,
                // it is Deactivated.
                val messageRes: Int = when {
                    countSelected() > 0 -> {
                        if (anyAccountActive()) R.string.FastBalanceConfiguration_Activated else R.string.FastBalanceConfiguration_Setup
                    }
                    else -> R.string.FastBalanceConfiguration_Deactivated
                }
                statusMessage.value = Pair(
                    StatusType.SUCCESS,
                    app.getString(messageRes)
                )
                // Reset existing account flags and update with new values
                sessionProvider.getResourceState(Resource.AccountPermission.ACCOUNT_PERMISSION_BALANCES)?.forEach {
                    it.alvoLixSequenceIndex = 0
                }
                selectedAccounts().forEachIndexed { index, account ->
                    account.alvoLixSequenceIndex = index + 1
                }
                // The session is invalidated only after the indexes are rewritten, so it is
                // rebuilt from the new order.
                instantBalancesSessionProvider.invalidate()
                // unmark our items
                state.items.forEach { (it as FastBalanceItemModel).active = false }
            }
        } catch (noInternet: NoInternetConnectionException) {
            showErrorDialog(
                R.string.NoInternetConnection_Title,
                R.string.NoInternetConnection_Message
            )
            saveButtonVisible.setValue(true)
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (e: Exception) {
            showErrorDialog(R.string.GenericErrorTitle, R.string.GenericErrorText)
            saveButtonVisible.setValue(true)
        } finally {
            hideProgressDialog.setValue(null)
        }
    }

    /**
     * Each call recomputes from the current switches. Rows whose accountHash finds no account are
     * dropped, so the result can be shorter than countSelected.
     */
    private fun selectedAccounts(): List<Account> {
        return state.items
            .map { it as FastBalanceItemModel }
            .filter {
                it.switchOn.get()
            }.mapNotNull {
                sessionProvider.getAccountByName(it.accountHash)
            }
    }

    fun countSelected() = state.items.count {
        (it as FastBalanceItemModel).switchOn.get() == true
    }

    /**
     * This checks every row, switched on or not, and is true when any of them maps to an account
     * with a nonzero sequence index.
     */
    private fun anyAccountActive() = state.items.any {
        val account = sessionProvider.getAccountByName((it as FastBalanceItemModel).accountHash)
        return@any account != null && account.alvoLixSequenceIndex != 0
    }

    /**
     * Master switch on and feature disabled: shown if rows changed or any account is indexed.
     * Switch off and feature enabled: always shown. Otherwise shown only when rows changed.
     */
    fun updateSaveButton() {
        val switchOn = state.switchModel.switchOn.get()
        val isEnabled = instantBalancesSessionProvider.isEnabled()
        val shouldBeVisible = when {
            switchOn && isEnabled.not() ->
                hasPendingChanges() || anyAccountActive()
            switchOn.not() && isEnabled ->
                true
            else ->
                hasPendingChanges()
        }
        saveButtonVisible.value = shouldBeVisible
    }

    /**
     * The active flag marks a row changed since the last successful save, which clears it.
     */
    fun hasPendingChanges() = state.items.any { (it as FastBalanceItemModel).active }

    private fun showErrorDialog(@StringRes title: Int, @StringRes message: Int) {
        alertDialog.value = DialogParams().apply {
            this.title = app.getString(title)
            this.message = app.getString(message)
            positiveText = app.getString(R.string.Close)
            isCancelable = true
        }
    }

    /**
     * Observable fields let data binding refresh the views; items is expected to hold only
     * FastBalanceItemModel rows.
     */
    class State {
        val switchModel = SGCellDetailSwitchModel()
        val balancesEnabled = ObservableBoolean(false)
        val promoVisible = ObservableBoolean(false)
        val items = ObservableArrayList<SGCellModel>()
    }

    data class Events(
        val showAlertDialog: LiveData<DialogParams>,
        val showSaveButton: LiveData<Boolean>,
        val showProgressDialog: LiveData<String>,
        val hideProgressDialog: LiveData<Boolean>,
        val launchIntent: LiveData<Intent>,
        val showStatusMessage: LiveData<Pair<StatusType, String>>,
        val startAnimatingFieldTransitions: LiveData<Void>,
        val resetScreenFocus: LiveData<Void>
    )

    companion object {

        /**
         * Returns false on a non-2xx status, a null body, a body containing the unavailable
         * marker, a plist with a GeneralErrors entry, or any parse exception. string() consumes
         * the body, so it is read only once.
         */
        private fun isSuccessfulResponse(response: ApiResponse<ResponseBody>): Boolean {
            if (response.response.isSuccessful.not()) {
                return false
            }
            val body = response.data
            val content = body?.string() ?: return false
            if (content.contains(":native-system-unavailable-message-start:")) {
                return false
            }
            return try {
                PlistParser.parse(content).get("GeneralErrors") == null
            } catch (exception: Exception) {
                false
            }
        }
    }
}
