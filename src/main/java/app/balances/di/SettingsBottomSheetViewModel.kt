/*
 * Drives a settings bottom sheet that lists activity-feed accounts, each with a toggle for showing
 * it in the feed. uiInitialised fetches the status, stores it on the session and hands it to
 * parseStatusDTO, which builds the cells from cached feed accounts or loads them first. Each
 * account cell carries an AccountSwitchListener that sends one updateAccount call at a time,
 * guarded by switchPending, and on failure revertSwitchAndShowError flips the toggle back and
 * raises an error dialog. One-shot events for starting activities, peek height and dialogs reach
 * the view through the Events holder.
 */
package app.balances.di

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.android.AndroidFacade
import listeners.CheckedChangeListener
import logging.Logger
import app.logging5.EventLogger
import app.media.ImageLoader
import app.prefs.PreferenceStore
import releasecontrol.ReleaseControlProvider
import app.session4.EventBusProvider
import app.util.settings.ValueSource
import accounts3.AccountRepository
import activity.cashflow.PersonalFinanceApi as PersonalFinancialManagementApi
import activity.cashflow.TargetSource
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.activity.settings.logic.FeedAccountWeldeViaModel
import nz.co.belretro.droidbanking.activity.settings.logic.SettingsBottomSheetAccountListHeaderModel
import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.IAccountBalancesProvider
import nz.co.belretro.droidbanking.features.activity.models.FeedAccountDTO
import nz.co.belretro.droidbanking.features.activity.models.FeedAccountStatusDTO
import nz.co.belretro.droidbanking.features.activity.models.PersonalFinancialManagementStatus
import nz.co.belretro.droidbanking.features.activity.models.PersonalFinancialManagementStatusDTO
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.toggle.SGCellToggleModel
import nz.co.belretro.droidbanking.ui.WebViewActivity
import nz.co.belretro.droidbanking.ui.WebViewBundleWrapper
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import org.joda.time.Minutes

/**
 * Backs the settings bottom sheet
 */
class SettingsBottomSheetViewModel constructor(
    application: Application,
    val accountBalancesProvider: IAccountBalancesProvider,
    val sessionProvider: AccountRepository,
    val imageLoader: ImageLoader,
    private val screenConfigProvider: ValueSource,
    val personalEventBusProvider: EventBusProvider,
    val releaseControlProvider: ReleaseControlProvider,
    val eventLoggerProvider: EventLogger,
    val sharedPreferencesProvider: PreferenceStore,
    val androidFrameworkClassFactory: AndroidFacade,
    private val activityCoreProvider: TargetSource,
    private val personalFinancialManagementService: PersonalFinancialManagementApi
) : AndroidViewModel(application) {
    var viewMode: IAccountBalancesProvider.ViewMode? = null

    val firstToggleModel = SGCellToggleModel(SGCellToggleModel.ToggleIcon.TickRight)
    val secondToggleModel = SGCellToggleModel(SGCellToggleModel.ToggleIcon.TickRight)

    /**
     * Stores the cells built from the activity feed accounts,
     * and whether an account update is loading
     */
    class FeedState {
        // Filled only by populateAccountList and only ever appended to: a header cell first when
        // there are accounts, then one cell per feed account in list order.
        @JvmField val cells = ObservableArrayList<SGCellModel>()
        // True while feed accounts are being fetched or an account update is in flight; every
        // success and failure path sets it back to false.
        @JvmField val loading = ObservableBoolean(false)
    }

    @JvmField val feedCells = FeedState()


    /**
     * Tracks whether an account switch is pending, which locks the behaviour of the toggles
     */
    private var switchPending = false

    /**
     * Set once an account switch has been saved
     */
    var accountsChanged = false


    /**
     * Posted by LearnMoreClickListener with the web view intent; SingleLiveEvent delivers each
     * value once to the observing view.
     */
    val startActivityEvent = SingleLiveEvent<Intent>()
    private val peekHeightEvent = SingleLiveEvent<Int>()
    private val dialogEvent = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
    /**
     * The view observes these LiveData views of the three events, so only this view model can post
     * values.
     */
    val events = Events(startActivityEvent, peekHeightEvent,dialogEvent)

    /**
     * Populates the feed accounts unless the status has no record and the active date is missing or recent,
     * loading the accounts first if none are cached
     */
    fun parseStatusDTO(pfmStatus: PersonalFinancialManagementStatusDTO) {

        // True when activeDate is after lastLoadDate, or at least 10 minutes before it. For
        // example, 12 minutes before gives true and 4 minutes before gives false. A null
        // activeDate gives false.
        val syncFinished = pfmStatus.activeDate?.let { activeDate ->
            activeDate.isAfter(sessionProvider.lastLoadDate) ||
                    !Minutes.minutesBetween(activeDate, sessionProvider.lastLoadDate).isLessThan(Minutes.minutes(10))
        } ?: false

        // Any status other than NO_RECORD always populates the list; NO_RECORD populates it only
        // when syncFinished is true.
        if (pfmStatus.status != PersonalFinancialManagementStatus.NO_RECORD || syncFinished) {
            // Populating accounts for user to control personal feeds
            if (sessionProvider.feedAccounts.isNotEmpty()) {
                populateAccountList(sessionProvider.feedAccounts)
            } else {
                // The loading indicator is shown only on this path, where no accounts are cached
                // yet.
                feedCells.loading.set(true)
                viewModelScope.launch {
                    try {
                        val targetsResponse =
                            activityCoreProvider.loadTargets(false)
                        // The list is read again from the session after loading, not from the
                        // response; an unsuccessful response leaves the list empty but still
                        // clears loading.
                        if (targetsResponse.success) {
                            populateAccountList(sessionProvider.feedAccounts)
                        }
                        feedCells.loading.set(false)
                    } catch (e: Exception) {
                        Logger.e(e)
                        feedCells.loading.set(false)
                    }
                }
            }
        }
    }

    /**
     * Only a successful response with a non-null body is stored on the session and parsed; any
     * exception is logged and leaves the sheet without feed cells.
     */
    fun uiInitialised() {
        viewModelScope.launch {
            try {
                val pfmStatusResponse = personalFinancialManagementService.getStatus()
                val pfmStatus =
                    if (pfmStatusResponse.isSuccessful) pfmStatusResponse.body() else null

                pfmStatus?.let {
                    sessionProvider.setPfmStatus(it)
                    parseStatusDTO(pfmStatus)
                }
            } catch (e: Exception) {
                Logger.e(e)
            }
        }
    }

    /**
     * Sets the bottom sheet peek height to the landscape dimension when the screen config reports it,
     * otherwise to match parent.
     */
    fun updatePeekHeight() {
        val isLandscape = screenConfigProvider.isLandscape
        // When the screen is in landscape, the landscape peek height is used; otherwise the
        // sheet matches its parent.
        if (isLandscape) {
            peekHeightEvent.value =
                getApplication<Application>().resources.getDimensionPixelSize(R.dimen.SettingsBottomSheet_BottomSheetLandscapePeekHeight)
        } else {
            peekHeightEvent.value = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * Matches each feed account to a session account by id. A match gets the account's name,
     * formatted number and loaded image with sizeVisible on; otherwise the feed DTO's own name,
     * raw number and the placeholder image are used.
     */
    private fun populateAccountList(feedAccounts: List<FeedAccountDTO>) {
        if (feedAccounts.isNotEmpty()) {
            feedCells.cells.add(SettingsBottomSheetAccountListHeaderModel().apply {
                selected.set(false)
                subtitle.set(getApplication<Application>().getString(R.string.SettingsBottomSheet_ActivityFeed))
                balance.set(
                    getApplication<Application>().getString(
                        R.string.SettingsBottomSheet_WhichAccounts
                    )
                )
                showDivider.set(true)
                showArrow.set(true)
                // Tapping the header opens the learn-more web page through LearnMoreClickListener.
                clickListener.set(LearnMoreClickListener(this@SettingsBottomSheetViewModel))
            })
        }

        for (feedAccount in feedAccounts) {
            val accountButtonModel = FeedAccountWeldeViaModel(feedAccount)
            // The switch shows the inverse of hidden: a hidden account starts switched off. This
            // is set before any switch listener is attached to the cell.
            accountButtonModel.switchOn.set(!feedAccount.hidden)

            val account = sessionProvider.getAccountById(feedAccount.id)
            val detailText = accountButtonModel.detailText
            val caption = accountButtonModel.caption
            val textModel = accountButtonModel.textModel

            if (account != null) {
                caption.set(account.name)
                detailText.set(account.formattedAccountNumber())
                textModel.image.set(imageLoader.loadImage(account.imageKey))
                accountButtonModel.apply {
                    sizeVisible.set(true)
                    switchListener = AccountSwitchListener(this@SettingsBottomSheetViewModel, this)
                }
                feedCells.cells.add(accountButtonModel)
            } else {
                caption.set(
                    if (FeedAccountStatusDTO.CLOSED.status == feedAccount.status.status) {
                        feedAccount.name + getApplication<Application>().getString(R.string.SettingsBottomSheet_ClosedAccount)
                    } else {
                        feedAccount.name
                    }
                )
                detailText.set(feedAccount.number)
                textModel.image.set(imageLoader.placeholder)
                accountButtonModel.switchListener =
                    AccountSwitchListener(this@SettingsBottomSheetViewModel, accountButtonModel)
                feedCells.cells.add(accountButtonModel)
            }
        }
    }


    /**
     * Describes the events that can be sent by the viewmodel to be handled by the view
     */
    data class Events(
        val startActivity: LiveData<Intent>,
        val setBottomSheetPeekHeight: LiveData<Int>,
        val showInformationDialog: LiveData<SGMaterialAlertDialogFragment.DialogParams>
    )

    /**
     * Builds the intent through the Android facade, then writes the content type, URL and title
     * onto it through WebViewBundleWrapper before posting it. The wrapper must run before
     * startActivityEvent is set, or the started activity would receive an intent without them.
     */
    class LearnMoreClickListener(private val viewModel: SettingsBottomSheetViewModel) :
        View.OnClickListener {
        override fun onClick(v: View) {
            with(viewModel) {

                val intent = androidFrameworkClassFactory.newIntentForClass(
                    getApplication(),
                    WebViewActivity::class.java
                )


                WebViewBundleWrapper(intent, androidFrameworkClassFactory).apply {
                    setContentType(WebViewBundleWrapper.ContentType.URL)
                    setUrl(getApplication<Application>().getString(R.string.SettingsBottomSheet_LearnMore_Url))
                    setTitle(getApplication<Application>().getString(R.string.SettingsBottomSheet_LearnMore_WebTitle))
                }

                startActivityEvent.value = intent
            }
        }
    }

    /**
     * When no update is pending, this marks one as pending, writes the new hidden flag onto the
     * DTO that is sent, shows loading and launches updateAccount. Success needs both a successful
     * response and a non-null body; it clears loading and pending and sets accountsChanged. Any
     * other outcome goes through revertSwitchAndShowError.
     */
    class AccountSwitchListener(private val viewModel: SettingsBottomSheetViewModel, val model: FeedAccountWeldeViaModel): CheckedChangeListener {
        override fun onCheckedChanged(isChecked: Boolean) {
            if (!viewModel.switchPending) {
                viewModel.switchPending = true
                model.feedAccount.hidden = !isChecked
                viewModel.feedCells.loading.set(true)

                viewModel.viewModelScope.launch {
                    // The key is captured before the call so that a failure can find the cell to
                    // revert by key.
                    val accountKey = model.feedAccount.accountKey
                    try {
                        val activityListAccount =
                            with(viewModel) {
                                personalFinancialManagementService.updateAccount(
                                    accountKey,
                                    model.feedAccount
                                )
                            }
                        if (activityListAccount.isSuccessful && activityListAccount.body() != null) {
                            viewModel.feedCells.loading.set(false)
                            viewModel.accountsChanged = true
                            viewModel.switchPending = false
                        } else {
                            revertSwitchAndShowError(viewModel, accountKey)
                        }
                    } catch (e: Exception) {
                        Logger.e(e)
                        revertSwitchAndShowError(viewModel, accountKey)
                    }
                }
            } else {
                model.switchListener = null
                model.switchOn.set(!model.switchOn.get())
                model.switchListener = AccountSwitchListener(viewModel, model)
            }
        }
    }

    private companion object {
        /**
         * Undoes a failed toggle. It finds the cell by account key and flips its switch back with
         * the listener detached. It then clears the pending flag and loading so new toggles are
         * accepted, and posts the error dialog.
         */
        fun revertSwitchAndShowError(viewModel: SettingsBottomSheetViewModel, accountKey: String) {
            // Only the first cell with a matching account key is reverted. Cells that are not
            // FeedAccountWeldeViaModel, such as the header, are skipped.
            for (cell in viewModel.feedCells.cells) {
                if (cell is FeedAccountWeldeViaModel && cell.feedAccount.accountKey == accountKey) {
                    cell.switchListener = null
                    cell.switchOn.set(!cell.switchOn.get())
                    // hidden is derived again from the restored switch state. For example, a
                    // switch turned off set hidden to true; the revert turns it back on and hidden
                    // becomes false.
                    cell.feedAccount.hidden = !cell.switchOn.get()
                    cell.switchListener = AccountSwitchListener(viewModel, cell)
                    break
                }
            }
            viewModel.apply {
                // Clearing switchPending here is what lets later toggles start updates again;
                // without it every later toggle would be flipped back.
                switchPending = false
                feedCells.loading.set(false)
                // Errored so show an error message to the user
                val accountErrorDialog = SGMaterialAlertDialogFragment.DialogParams()?.apply {
                    title =
                        getApplication<Application>().getString(R.string.SettingsBottomSheet_UpdateAccount_ErrorState_Header)
                    message =
                        getApplication<Application>().getString(R.string.SettingsBottomSheet_UpdateAccount_ErrorState_SubHeader)
                    positiveText =
                        getApplication<Application>().getString(nz.co.belretro.droidbanking.R.string.Ok)
                }
                // Posted through dialogEvent, which the view receives as showInformationDialog in
                // Events.
                dialogEvent.value = accountErrorDialog
            }
        }
    }
}
