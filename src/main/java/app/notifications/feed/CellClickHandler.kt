/*
 * Turns a cell tap into navigation or account selection, depending on which screen hosts the list.
 * With screenKind 0 the host must be the feed settings activity. There, setup cells log an
 * analytics event and publish an intent for the matching group screen, and subscription cells
 * publish a setup intent that carries the subscription. Any other screenKind treats the host as
 * the account selector sheet. There, taps toggle account switches and keep the view model's
 * selected accounts and its all-accounts switch in step. The tapped position is used directly as
 * an index into the host's item list.
 */
package app.notifications.feed

import analytics.AnalyticsEvent
import androidx.databinding.ObservableArrayList
import app.notifications.feedsettings.NotificationTexts
import nz.co.belretro.droidbanking.notifications.R
import nz.co.belretro.droidbanking.notifications.digitalmessage.cards.ui.CardsNotificationSettingsActivity
import nz.co.belretro.droidbanking.notifications.digitalmessage.everyday.ui.EverydayAccountsActivity
import nz.co.belretro.droidbanking.notifications.digitalmessage.loans.ui.LoanNotificationSettingsActivity
import nz.co.belretro.droidbanking.notifications.digitalmessage.settings.logic.DigitalMessageSetupCellModel
import nz.co.belretro.droidbanking.notifications.digitalmessage.settings.logic.DigitalMessageSubscriptionItemModel
import nz.co.belretro.droidbanking.notifications.digitalmessage.settings.ui.DigitalMessageFeedSettingsActivity
import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.noCriteriaNotification.ui.SetupNoCriteriaNotificationActivity
import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.ui.AccountSelectorBottomSheetFragment
import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.ui.AccountWeldeViaModel
import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.ui.SetupNotificationActivity
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitchModel
import app.notifications.setup.NotificationBundle

/**
 * host is cast according to screenKind on every click, so a mismatched pair throws
 * ClassCastException at the first tap rather than at construction.
 */
class CellClickHandler(
    private val host: Any,
    private val screenKind: Int,
) : CellViewHolder.OnCellClickListener {
    override fun onCellClick(position: Int) {
        when (screenKind) {
            0 -> {
                val activity = host as DigitalMessageFeedSettingsActivity

                val viewModel = activity.viewModel
                val list = viewModel.uiState.items[position] as SGCellModel

                val isSetup = list is DigitalMessageSetupCellModel

                val application = viewModel.appContext
                val androidFacade = viewModel.androidFrameworkClassFactory
                val activityResult = viewModel.activityResults

                // Setup cells log the chosen group before navigating; a label other than the three
                // below logs the event but publishes no intent.
                if (isSetup) {
                    val event = AnalyticsEvent.EventBuilder()
                    event.setId("notificationSettings:create.1.group")
                    event.putData("group", list.text)
                    event.build(viewModel.eventLoggerProvider)

                    when (list.text) {
                        "Everyday accounts" -> {
                            // Assigning activityResults.value hands the intent to whatever
                            // observes that holder; this class starts no activity itself.
                            activityResult.value = androidFacade.newIntentForClass(
                                application,
                                EverydayAccountsActivity::class.java,
                            )
                        }

                        "Loans" -> {
                            activityResult.value = androidFacade.newIntentForClass(
                                application,
                                LoanNotificationSettingsActivity::class.java,
                            )
                        }

                        "Cards" -> {
                            activityResult.value = androidFacade.newIntentForClass(
                                application,
                                CardsNotificationSettingsActivity::class.java,
                            )
                        }
                    }
                } else {
                    // Cells that are neither setup nor subscription items do nothing when tapped.
                    if (list is DigitalMessageSubscriptionItemModel) {
                        val model = list
                        val sub = model.subscription

                        // The subscription's type decides which setup screen opens
                        if (NotificationTexts.balanceAlertTypes.contains(sub?.subscriptionType?.id)
                        ) {
                            // Balance types are checked first, so an id found in both sets opens
                            // SetupNotificationActivity, and an id in neither set opens nothing.
                            val path = androidFacade.newIntentForClass(
                                application,
                                SetupNotificationActivity::class.java,
                            )
                            // The subscription is written into the intent through
                            // NotificationBundle before the intent is published, so observers
                            // receive it already filled.
                            NotificationBundle(path).subscription = sub
                            activityResult.value = path
                        } else if (NotificationTexts.overdraftAlertTypes.contains(sub?.subscriptionType?.id)
                        ) {
                            val path = androidFacade.newIntentForClass(
                                application,
                                SetupNoCriteriaNotificationActivity::class.java,
                            )
                            NotificationBundle(path).subscription = sub
                            activityResult.value = path
                        }
                    }
                }
            }

            else -> {
                // Every screenKind other than 0 lands here, including negative values.
                val fragment = host as AccountSelectorBottomSheetFragment

                val viewModel = fragment.viewModel
                val state = viewModel.accountSelectorState

                val list = state.accounts[position] as SGCellModel

                val isSwitchAllCell = list is SGCellDetailSwitchModel
                val selection = viewModel.selectedAccounts

                if (isSwitchAllCell) {
                    // Only the detail-switch cell whose caption equals the All accounts string
                    // acts as the master switch; any other switch cell falls through to the
                    // per-account check below.
                    if (list.caption.get() == fragment.getString(R.string.NotificationsFeed_SetupNotification_AllAccounts)) {
                        list.toggleSwitch()
                        val isOn = list.switchOn.get()
                        // Only cells whose switch differs from the new master state are flipped,
                        // so accounts already in that state are not added or removed a second
                        // time. Example: turning the master on while account A is on and B is off
                        // flips only B and adds only B.
                        for (cell in state.accounts as ObservableArrayList<SGCellModel>) {
                            if (cell is AccountWeldeViaModel &&
                                cell.switchOn.get() != isOn
                            ) {
                                cell.switchOn.set(isOn)
                                val account = cell.account
                                if (isOn) {
                                    selection.add(account)
                                } else {
                                    selection.remove(account)
                                }
                            }
                        }
                        // Returning here stops the master cell from also being handled as a single
                        // account.
                        return
                    }
                }
                if (list is AccountWeldeViaModel) {
                    list.toggleSwitch()
                    val b = list.switchOn.get()
                    val account = list.account
                    if (b) {
                        selection.add(account)
                    } else {
                        selection.remove(account)
                    }
                    // The master switch follows a count comparison. With 3 session accounts,
                    // selecting a third gives 3 == 3 and turns it on; deselecting one gives 2 and
                    // turns it off. A null detailSwitchModel leaves nothing to update.
                    val selectAccId = selection.size == viewModel.sessionProvider.getAccounts().size
                    if (selectAccId) {
                        viewModel.detailSwitchModel?.switchOn?.set(true)
                    } else {
                        viewModel.detailSwitchModel?.switchOn?.set(false)
                    }
                }
            }
        }
    }
}
