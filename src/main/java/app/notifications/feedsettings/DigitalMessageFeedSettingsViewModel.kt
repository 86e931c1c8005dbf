/*
 * Builds and maintains the list of cells for the notification feed settings screen in
 * uiState.items, an observable list that the UI binds to. loadSubscriptions is the entry point.
 * When the flag check passes, it fetches on a main-dispatcher scope, and on success
 * reloadSubscriptions rebuilds the list from the cached pending subscriptions. When the fetch
 * returns null or throws, showFetchError replaces the list with a retry cell. When the check
 * fails, a single kill-switch cell replaces the list. Both rebuild paths end by calling
 * buildCells, which appends the setup links.
 */
package app.notifications.feedsettings

import android.app.Application
import android.content.Intent

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import app.account.AccountFilters
import app.screen.ScreenActions
import app.feature.FeatureFlags
import app.coroutines3.DispatcherProvider
import app.launchdarkly.LaunchDarklyProvider
import app.android.AndroidFacade
import app.media.ImageLoader
import app.logging5.EventLogger
import accounts3.AccountRepository
import notifications.subscriptions.SubscriptionCache
import notifications.subscriptions.SubscriptionRemoteDataSource


import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import nz.co.belretro.droidbanking.R as AppR
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import nz.co.belretro.droidbanking.notifications.R
import nz.co.belretro.droidbanking.notifications.digitalmessage.logic.DigitalMessageFeedErrorCellModel
import nz.co.belretro.droidbanking.notifications.digitalmessage.logic.DigitalMessageFeedSettingsHeaderCellModel
import nz.co.belretro.droidbanking.notifications.digitalmessage.settings.logic.DigitalMessageFeedAllowNotificationsCellModel
import nz.co.belretro.droidbanking.notifications.digitalmessage.settings.logic.DigitalMessageSetupCellModel
import nz.co.belretro.droidbanking.notifications.digitalmessage.settings.logic.DigitalMessageSubscriptionItemModel
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.basicmessage.SGCellBasicMessageModel
import nz.co.belretro.droidbanking.styleguide.cells.sectionlinebreak.SGCellSectionLineBreakModel
import nz.co.belretro.droidbanking.styleguide.cells.spacer.SGCellSpacerModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent

/**
 * Owns the cell list for its lifetime: every screen change goes through uiState, and coroutine
 * work is tied to scope, which onCleared cancels.
 */
class DigitalMessageFeedSettingsViewModel(app: Application,
                                          val eventLoggerProvider: EventLogger,
                                          private val notificationSubscriptionProvider: SubscriptionRemoteDataSource,
                                          coroutineDispatcherProvider: DispatcherProvider,
                                          private val subscriptionListProvider: SubscriptionCache,
                                          val imageLoader: ImageLoader,
                                          val sessionProvider: AccountRepository,
                                          val androidFrameworkClassFactory: AndroidFacade,
                                          private val deviceInfoProvider: FeatureFlags,
                                          val buildUtilsProvider: ScreenActions,
                                          private val launchDarklyProvider: LaunchDarklyProvider) :
    AndroidViewModel(app) {

    /**
     * The Application context, used for every getString lookup, including those made from the
     * companion's showFetchError.
     */
    val appContext = app

    /**
     * items holds mixed cell models in display order, and loading is raised while a fetch is
     * running.
     */
    @JvmField val uiState = CellState()

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later loadSubscriptions
     * calls can still launch.
     */
    val scope = CoroutineScope(coroutineDispatcherProvider.mainDispatcher + SupervisorJob())

    /**
     * Cancelling here stops an unfinished fetch from touching uiState after the view model is
     * discarded.
     */
    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

    /**
     * A single instance that is always removed before it is re-added, so the list holds at most
     * one copy of it.
     */
    val allowNotificationsCell = DigitalMessageFeedAllowNotificationsCellModel()

    /**
     * events exposes activityResults to observers only as read-only LiveData.
     */
    val activityResults = SingleLiveEvent<Intent>()
    val events = Events(activityResults)

    /**
     * Appends the setup section to whatever uiState.items already holds and never clears it, so
     * each caller clears the list first.
     */
    private fun buildCells() {
        sessionProvider.getEverydayAccounts()
        val allAccounts = sessionProvider.getEverydayAccounts()
        val accountList = sessionProvider.getCurrentAccountList()

        // No account list counts as no visible or editable accounts.
        val allVisibleAccounts = accountList?.accounts?.any { account -> account.isVisible() } ?: false
        val allEditableAccounts = accountList?.accounts?.any { account -> account.isEditable() } ?: false

        // The section appears only if there are everyday accounts or at least one account in the
        // current list is visible or editable.
        if (allAccounts.isEmpty().not() || allVisibleAccounts || allEditableAccounts) {
            val spacerSizeModelTopOne = SGCellSpacerModel().apply {
                spacerSize.set(AppR.dimen.SG_Space2_5)
            }
            uiState.items.add(spacerSizeModelTopOne)

            val lineBreak = SGCellSectionLineBreakModel()
            uiState.items.add(lineBreak)

            val spacerSizeModel = SGCellSpacerModel().apply {
                spacerSize.set(AppR.dimen.SG_Space2)
            }
            uiState.items.add(spacerSizeModel)

            // The header's text view is built by TextViewFactory.
            val headerCell = SGCellBasicMessageModel(SGCellDividerType.None, TextViewFactory)
                .apply {
                    text.set(appContext.getString(R.string.NotificationFeed_Settings_Setup))
                    textStyle.set(AppR.color.SG_DN_Background_Primary)
                }
            uiState.items.add(headerCell)

            // The Everyday accounts row depends only on the everyday accounts list, not on the
            // visible or editable filters.
            if (allAccounts.isNotEmpty()) {
                val createSetupCell = createSetupCell(
                    R.string.NotificationFeed_Settings_EverydayAccounts,
                    AppR.drawable.sg_icon_nav_accounts_grid_dn,
                    "Everyday accounts")
                uiState.items.add(createSetupCell)
            }

            // With both filter results non-empty and different, Cards then Loans are added.
            // Visible-only gives Cards. A non-empty editable result in any other case gives Loans
            // alone. For example, if both filters return the same non-empty list, the inequality
            // fails, the second branch fails because the editable list is non-empty, and only
            // Loans is shown.
            val filterVisible =
                AccountFilters.filterVisible(sessionProvider.getCurrentAccountList())
            val visibleLoans =
                AccountFilters.filterEditable(sessionProvider.getCurrentAccountList())
            if (visibleLoans.isNotEmpty() && filterVisible.isNotEmpty() &&
                filterVisible != visibleLoans
            ) {
                val createCardsSetupCell = createSetupCell(
                    R.string.NotificationFeed_Settings_Cards,
                    AppR.drawable.sg_icon_nav_credit_card_dn,
                    "Cards")
                uiState.items.add(createCardsSetupCell)
                val createLoansSetupCell = createSetupCell(
                    R.string.NotificationFeed_Settings_Loans,
                    AppR.drawable.sg_icon_handshake_dn,
                    "Loans")
                uiState.items.add(createLoansSetupCell)
            } else if (filterVisible.isNotEmpty() && visibleLoans.isEmpty()) {
                val createCardsSetupCell = createSetupCell(
                    R.string.NotificationFeed_Settings_Cards,
                    AppR.drawable.sg_icon_nav_credit_card_dn,
                    "Cards")
                uiState.items.add(createCardsSetupCell)
            } else if (visibleLoans.isNotEmpty()) {
                val createLoansSetupCell = createSetupCell(
                    R.string.NotificationFeed_Settings_Loans,
                    AppR.drawable.sg_icon_handshake_dn,
                    "Loans")
                uiState.items.add(createLoansSetupCell)
            }
        }
    }

    /**
     * Reads the device setting each call: when notifications are off the prompt is moved to index
     * 0 so it heads the list, and when they are on it is removed.
     */
    fun updateAllowNotificationsCell() {
        val allowed = deviceInfoProvider.areNotificationsEnabled()
        if (allowed.not()) {
            uiState.items.remove(allowNotificationsCell)
            uiState.items.add(0, allowNotificationsCell)

            allowNotificationsCell.allowClickListener.set(NotificationSettingsClickListener(this, 0))
        } else {
            uiState.items.remove(allowNotificationsCell)
        }
    }

    /**
     * The title resource is resolved right away, so the cell keeps the text of the current
     * configuration, while cellId is passed through unchanged.
     */
    private fun createSetupCell(title: Int, icon: Int, cellId: String): DigitalMessageSetupCellModel {
        return DigitalMessageSetupCellModel(cellId).apply {
            iconRes.set(icon)
            backgroundRes.set(AppR.drawable.borderless_button_ripple_background_dn)
            this.title.set(appContext.getString(title))
            this.trailingIconRes.set(AppR.drawable.sg_navigate_next_dn)
        }
    }

    /**
     * Rows are only fetched when the flag check returns true; otherwise the whole list becomes the
     * kill-switch message.
     */
    fun loadSubscriptions() {
        if (launchDarklyProvider.isFlagEnabled(BooleanFlag.NOTIFICATION_SETTINGS_KILL_SWITCH)
        ) {
            scope.launch {
                try {
                    // loading is set before the fetch and cleared after the list is rebuilt on
                    // success, or by showFetchError on failure.
                    uiState.loading.set(true)
                    val fetchSubscriptions = notificationSubscriptionProvider.fetchSubscriptions()
                    // The fetched value is only checked for null; the rows themselves come from
                    // subscriptionListProvider.pendingSubscriptions.
                    if (fetchSubscriptions != null) {
                        reloadSubscriptions(true)
                        uiState.loading.set(false)
                    } else {
                        showFetchError(this@DigitalMessageFeedSettingsViewModel)
                    }
                } catch (e: Exception) {
                    showFetchError(this@DigitalMessageFeedSettingsViewModel)
                }
            }
        } else {
            val notificationsKillSwitchModel =
                DigitalMessageFeedErrorCellModel().apply {
                    errorIconRes.set(AppR.drawable.sg_icecream_dn)
                    retryButtonText.set(appContext.getString(
                        R.string.NotificationsFeedSettings_Kill_Switch_Title))
                    errorMessage.set(appContext.getString(
                        R.string.NotificationsFeedSettings_Kill_Switch_Subtitle))
                }
            // Clearing first leaves the kill-switch cell as the only item.
            uiState.items.clear()
            uiState.items.add(notificationsKillSwitchModel)
        }
    }

    /**
     * Rebuilds the list in a fixed order: clear, allow-notifications prompt, header, subscription
     * rows or the empty-state cell, then the setup section from buildCells.
     */
    fun reloadSubscriptions(sortAlphabetically: Boolean) {
        uiState.items.clear()
        updateAllowNotificationsCell()

        // At most the first three subscriptions are listed.
        val pendingSubscriptions = subscriptionListProvider.pendingSubscriptions.let {
            // Sorting happens before take(3), so with sorting on, the first three by localized
            // title are shown. For example, titles E, A, D, B, C give A, B, C, while unsorted they
            // give E, A, D.
            if (sortAlphabetically.not()) it else it.sortedBy { s ->
                NotificationTexts.getNotificationTitle(appContext, s.subscriptionType.id)
            }
        }.take(3)

        // The header is only added when there is at least one row to show under it.
        if (pendingSubscriptions.isNotEmpty()) {
            val digitalMessageHeaderCell = DigitalMessageFeedSettingsHeaderCellModel().apply {
                headerSubtitle.set(appContext.getString(R.string.NotificationFeed_Settings_Header_Title))
                headerTitle.set(appContext.getString(R.string.NotificationFeed_Settings_Button_Title))
                clickListener.set(OpenYourNotificationsClickListener(this@DigitalMessageFeedSettingsViewModel))
                isExpanded.set(true)
            }
            uiState.items.add(digitalMessageHeaderCell)
        }

        if (pendingSubscriptions.isEmpty().not()) {
            // Each row is followed by a spacer, so n subscriptions add 2n items.
            pendingSubscriptions.forEach { pendingData ->
                val digitalMessageSubscriptionItemCell =
                    DigitalMessageSubscriptionItemModel(pendingData).apply {
                        title.set(
                            NotificationTexts.getNotificationTitle(
                                appContext,
                                pendingData.subscriptionType.id))

                        // A missing criteria or account falls back to an empty name for the
                        // lookup.
                        val accountNumber = pendingData.criteria?.account ?: ""
                        val droidAccount: Account? =
                            sessionProvider.getAccountByName(accountNumber)

                        // When loadImage returns null, the placeholder image is used instead.
                        toggles.image.set(imageLoader.loadImage(droidAccount?.imageUrl).let {
                            it ?: imageLoader.getPlaceholder()
                        })

                        val amountLimitCriteria = pendingData.criteria?.amount
                        // The description is only set when an account is found; otherwise it keeps
                        // the model's default.
                        droidAccount?.let {
                            description.set(if (amountLimitCriteria != null) {
                                // The amount is used as given, so a fractional or large amount still
                                // yields a row.
                                val amountLimit = Money(amountLimitCriteria)
                                val amount: String =
                                    if (amountLimit.isZero()) {
                                        appContext.getString(
                                            R.string.Notification_AllTransactions)
                                    } else {
                                        amountLimit.format(
                                            Money.CurrencyCodePrefix.Hide,
                                            Money.CurrencyPrefix.Show,
                                            Money.CurrencySuffix.Hide,
                                            Money.ThousandsSeparator.Show,
                                            Money.NegativeAmountSymbol.Show,
                                            Money.FractionalDigits.Hide)
                                    }
                                "${droidAccount.displayName}, $amount"
                            } else {
                                // With no amount criterion, the description is just the account's
                                // display name.
                                droidAccount.displayName!!
                            })
                        }
                    }

                uiState.items.add(digitalMessageSubscriptionItemCell)
                uiState.items.add(SGCellSpacerModel())
            }
        } else {
            // Shown in place of rows when no subscriptions are pending; its secondary action is
            // wired to this view model.
            val recentNotFoundCell = DigitalMessageFeedErrorCellModel().apply {
                errorIconRes.set(AppR.drawable.sg_pocket_dn)
                retryButtonText.set(appContext.getString(R.string.NotificationsFeedSettings_Empty_Message))
                isLoading.set(true)
                isVisible.set(false)
                errorCode.set(appContext.getString(R.string.NotificationsFeedSettings_View_Mandatory))
                secondaryClickListener.set(YourNotificationsClickListener(this@DigitalMessageFeedSettingsViewModel, 0))
            }
            uiState.items.add(recentNotFoundCell)
        }

        buildCells()
    }

    /**
     * Holds the bindable state that the screen observes.
     */
    class CellState {
        @JvmField val items = ObservableArrayList<Any>()
        @JvmField val loading: ObservableBoolean = ObservableBoolean()
    }

    /**
     * Wraps the activity-start stream so observers see it as LiveData.
     */
    data class Events(val startActivityForResult: LiveData<Intent>)

    companion object {
        /**
         * A lambda that takes the view model, so it can be called from inside the coroutine
         * through this@. It clears loading and replaces the list with one retry cell, then still
         * appends the setup section so the setup links stay reachable.
         */
        private val showFetchError = { viewModel: DigitalMessageFeedSettingsViewModel ->
            viewModel.uiState.loading.set(false)
            val digitalMessageFeedErrorCell = DigitalMessageFeedErrorCellModel().apply {
                errorIconRes.set(AppR.drawable.sg_icecream_dn)
                retryButtonText.set(viewModel.appContext.getString(R.string.NotificationsFeed_Error_All_Fail_Title))
                errorMessage.set((viewModel.appContext.getString(R.string.NotificationsFeed_Error_All_Fail_Body)))
                errorTitle.set((viewModel.appContext.getString(R.string.NotificationsFeed_Error_All_Fail_Button)))
                showProgress.set(true)
                // The retry cell's listener is given the view model so the fetch can be started
                // again.
                retryListener.set(RefreshClickListener(viewModel))
            }
            viewModel.uiState.items.clear()
            viewModel.uiState.items.add(digitalMessageFeedErrorCell)
            viewModel.buildCells()
        }
    }
}
