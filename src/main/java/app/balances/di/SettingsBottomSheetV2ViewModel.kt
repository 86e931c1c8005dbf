/*
 * Backs the settings bottom sheet that lists feed accounts with show or hide switches, appending
 * its content to cellsState.cells. InitialiseUiCoroutine fetches the status and calls
 * handleFinancialStatus, which adds either an info cell or the account cells, loading targets
 * first when the session holds no feed accounts. Each account cell gets an AccountSwitchListener
 * that pushes changes, and showAccountSwitchError rolls a failed change back. switchInProgress,
 * shared with those listeners, keeps one account update running at a time, and one-shot UI actions
 * go out through the SingleLiveEvents in events.
 */
package app.balances.di

import android.app.Application
import android.content.Intent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch
import logging.Logger
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.activity.settings.logic.FeedAccountWeldeViaModel
import nz.co.belretro.droidbanking.features.activity.models.FeedAccountDTO
import nz.co.belretro.droidbanking.features.activity.models.FeedAccountStatusDTO
import nz.co.belretro.droidbanking.features.activity.models.PersonalFinancialManagementStatus
import nz.co.belretro.droidbanking.features.activity.models.PersonalFinancialManagementStatusDTO
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeAModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import accounts3.AccountRepository
import app.media.ImageLoader
import app.util.settings.ValueSource
import app.session4.EventBusProvider
import releasecontrol.ReleaseControlProvider
import app.android.AndroidFacade
import activity.cashflow.TargetSource
import activity.cashflow.PersonalFinanceApi
import org.joda.time.Minutes

class SettingsBottomSheetV2ViewModel(
    val app: Application,
    val sessionProvider: AccountRepository,
    val imageLoader: ImageLoader,
    val screenConfigProvider: ValueSource,
    val personalEventBusProvider: EventBusProvider,
    val releaseControlProvider: ReleaseControlProvider,
    val androidFrameworkClassFactory: AndroidFacade,
    val activityCoreProvider: TargetSource,
    val personalFinancialManagementService: PersonalFinanceApi
) : AndroidViewModel(app) {
    @JvmField val cellsState = CellsState()

    /**
     * Set by AccountSwitchListener before an update and cleared on success or in
     * showAccountSwitchError; while true, any further toggle on any account is flipped back
     * instead of sent.
     */
    var switchInProgress: Boolean = false
    /**
     * Set to true by AccountSwitchListener after a successful update; nothing here resets it.
     */
    var switchCompleted: Boolean = false
    /**
     * One-shot events, handed out only through events, where they are typed as LiveData so
     * observers read them but cannot post.
     */
    val startActivityData = SingleLiveEvent<Intent>()
    val peekHeightData = SingleLiveEvent<Int>()
    val informationDialogData = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()

    data class Events(
        val startActivity: LiveData<Intent>,
        val setBottomSheetPeekHeight: LiveData<Int>,
        val showInformationDialog: LiveData<SGMaterialAlertDialogFragment.DialogParams>
    )

    val events = Events(
            startActivityData,
            peekHeightData,
            informationDialogData
    )

    /**
     * Chooses what the sheet shows from the status, the session's last load date and its feed
     * accounts; cells are only appended here, never removed.
     */
    fun handleFinancialStatus(personalFinancialManagementStatus: PersonalFinancialManagementStatusDTO) {
        // True when there is no active date, or it lies within ten minutes before the last load
        val needRefresh =
                personalFinancialManagementStatus.activeDate?.let {
                    // Example: an active date of 10:00 and a last load of 10:05 give 5 minutes, so
                    // a refresh is needed and the warning shows. An active date of 09:30 gives 35
                    // minutes, and an active date after the last load gives false; both go on to
                    // the accounts. minutesBetween counts whole minutes, so 9 minutes 59 seconds
                    // still counts as 9.
                    !it.isAfter(sessionProvider.lastLoadDate) && Minutes.minutesBetween(
                            it,
                            sessionProvider.lastLoadDate
                    ).isLessThan(Minutes.minutes(10))
                } ?: true

        // A NO_RECORD status or a needed refresh both show the warning cell with a learn-more
        // action and no account cells.
        if (personalFinancialManagementStatus.status == PersonalFinancialManagementStatus.NO_RECORD || needRefresh) {
            val errorMessage = app.getString(R.string.SettingsBottomSheet_Activity_Warning)
            val errorAction = app.getString(R.string.SettingsBottomSheet_LearnMore)
            addInfoCell(errorMessage, errorAction)
        } else {
            if (sessionProvider.feedAccounts.isNotEmpty()) {
                addAccountCells(sessionProvider.feedAccounts)
            } else {
                // The spinner is set before the coroutine starts and cleared on every outcome
                // below, including the exception path.
                cellsState.loading.set(true)
                viewModelScope.launch {
                    try {
                        val result = activityCoreProvider.loadTargets(false)
                        if (result.success) {
                            // Reads feedAccounts from the session again rather than from result;
                            // if that list is still empty, addAccountCells falls back to the
                            // warning cell.
                            addAccountCells(sessionProvider.feedAccounts)
                        } else if (result.errorStateWrapper?.errorEventId == "maestroError") {
                            addInfoCell(app.getString(R.string.SettingsBottomSheet_Activity_Error), null)
                        } else {
                            val errorMessage = app.getString(R.string.SettingsBottomSheet_Activity_Warning)
                            val errorAction = app.getString(R.string.SettingsBottomSheet_LearnMore)
                            addInfoCell(errorMessage, errorAction)
                        }
                        cellsState.loading.set(false)
                    } catch (e: Exception) {
                        Logger.log.e(e)
                        cellsState.loading.set(false)
                        addInfoCell(app.getString(R.string.SettingsBottomSheet_Activity_Error), null)
                    }
                }
            }
        }
    }

    fun updatePeekHeight() {
        // A landscape screen uses the fixed landscape peek height. Otherwise
        // BottomSheetBehavior computes it.
        if (screenConfigProvider.isLandscape()) {
            peekHeightData.value = app.resources.getDimensionPixelSize(R.dimen.SettingsBottomSheet_BottomSheetLandscapePeekHeight)
        } else {
            peekHeightData.value = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        }
    }

    /**
     * Appends one text cell; a null action leaves an empty secondary line.
     */
    fun addInfoCell(text: String, action: String?) {
        cellsState.cells.add(SGCellBaseDataThreeAModel().apply {
            spacing.set(nz.co.belretro.droidbanking.R.color.SG_DN_Background_Primary)
            primaryText.set(text)
            primaryStyle.set(SGTextType.SGTextNameDn)
            secondaryText.set(action ?: "")
            secondaryStyle.set(SGTextType.SGTextLinkRegularDn)
        })
    }

    /**
     * Adds a header cell, or the warning cell when the list is empty, then one switch cell per
     * account in list order.
     */
    fun addAccountCells(feedAccounts: List<FeedAccountDTO>) {
        if (feedAccounts.isNotEmpty()) {
            cellsState.cells.add(SGCellBaseDataThreeAModel().apply {
                primaryText.set(app.getString(R.string.SettingsBottomSheet_WhichAccounts))
                secondaryText.set(app.getString(R.string.SettingsBottomSheet_LearnMore))
                secondaryStyle.set(SGTextType.SGTextLinkRegularDn)
                primaryStyle.set(SGTextType.SGTextNameDn)
                spacing.set(nz.co.belretro.droidbanking.R.color.SG_DN_Background_Primary)
            })
        } else {
            val errorMessage = app.getString(R.string.SettingsBottomSheet_Activity_Warning)
            val errorAction = app.getString(R.string.SettingsBottomSheet_LearnMore)
            addInfoCell(errorMessage, errorAction)
        }

        feedAccounts.forEach { feedAccount ->
            val weldeViaModel = FeedAccountWeldeViaModel(feedAccount).apply {
                enableHighlight()
                backgroundResource.set(nz.co.belretro.droidbanking.R.color.SG_DN_Background_Primary)
                // Switch on means the account is shown, so the switch mirrors the negated hidden
                // flag.
                switchOn.set(!feedAccount.hidden)
                captionTextColor.set(nz.co.belretro.droidbanking.R.color.SG_DN_TextColor_Primary)
                textColor.set(nz.co.belretro.droidbanking.R.color.SG_DN_TextColor_Tertiary)
            }
            // When the session knows an account with this id, its formatted number, name and logo
            // are used. Otherwise the cell shows the feed account's own name and number with a
            // placeholder image, and a closed account's name gets a suffix.
            sessionProvider.getAccountById(feedAccount.id)?.let { bendAccount ->
                weldeViaModel.detailText.set(bendAccount.formattedAccountNumber())
                weldeViaModel.caption.set(bendAccount.name)
                weldeViaModel.textModel.image.set(imageLoader.loadImage(bendAccount.logoUrl))
                weldeViaModel.sizeVisible.set(true)
            } ?: run {
                if (FeedAccountStatusDTO.CLOSED.status == feedAccount.status.status) {
                    weldeViaModel.caption.set(feedAccount.name + app.getString(R.string.SettingsBottomSheet_ClosedAccount))
                } else {
                    weldeViaModel.caption.set(feedAccount.name)
                }
                weldeViaModel.detailText.set(feedAccount.number)
                weldeViaModel.textModel.image.set(imageLoader.getPlaceholder())
            }
            // The listener is attached only after switchOn has been set above, so the initial
            // state is set with no listener present.
            weldeViaModel.switchListener = AccountSwitchListener(this, weldeViaModel)

            cellsState.cells.add(weldeViaModel)
        }
    }

    /**
     * Undoes a failed switch change for the account with this key, then shows an error dialog.
     */
    fun showAccountSwitchError(accountKey: String) {
        val errorMessage = app.getString(R.string.SettingsBottomSheet_UpdateAccount_ErrorState_Header)
        val errorAction = app.getString(R.string.SettingsBottomSheet_UpdateAccount_ErrorState_SubHeader)
        // Only the first cell with a matching accountKey is changed; the in-progress flag, spinner
        // and dialog below are reset and shown even when no cell matches.
        for (cellModel in cellsState.cells) {
            if (cellModel is FeedAccountWeldeViaModel && cellModel.feedAccount.accountKey == accountKey) {
                cellModel.switchListener = null
                // The listener was removed so this rollback does not start another update.
                // Example: turning a hidden account on had set hidden to false; this flips the
                // switch back off and the next line sets hidden to true again.
                cellModel.switchOn.set(!cellModel.switchOn.get())
                cellModel.feedAccount.hidden = !cellModel.switchOn.get()
                cellModel.switchListener = AccountSwitchListener(viewModel = this, switchModel = cellModel)
                break
            }
        }
        switchInProgress = false
        cellsState.loading.set(false)
        informationDialogData.value = SGMaterialAlertDialogFragment.DialogParams().apply {
            title = errorMessage
            message = errorAction
            positiveText = app.getString(nz.co.belretro.droidbanking.R.string.Ok)
            useDarkTheme = true
        }
    }

    class CellsState {
        @JvmField val cells = ObservableArrayList<SGCellModel>()
        @JvmField val loading = ObservableBoolean(false)
    }
}
