/*
 * Hosts the screen for creating or editing a notification subscription and serves as the listener
 * for both the account selector and the amount bottom sheet. onCreate builds the view model, sends
 * each of its event streams to a callback object, then fills the setup state from the launch
 * extras. With a stored subscription it shows the existing account and amount; without one it
 * starts from the bundle's notification type with unselected cells. Later choices arrive through
 * onAmountSelected and onAccountsChanged, which update the view model and cell text and then
 * recheck whether saving is enabled. Both cell titles come from the notification type once either
 * path has set it.
 */
package nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.binding.StatusSummaryBinding as ActivitySetupNotificationBinding
import setup.notification.callbacks.AccountSelectionListener
import setup.notification.callbacks.AmountUpdateListener
import setup.notification.callbacks.AnimateFinishLambda
import setup.notification.callbacks.FinishActivityLambda
import setup.notification.callbacks.ShowAccountSelectorLambda
import setup.notification.callbacks.ShowAmountSelectorLambda
import setup.notification.callbacks.ShowDialogLambda
import setup.notification.callbacks.ShowErrorPanelLambda
import app.notifications.di.NotificationComponentHolder
import app.notifications.feedsettings.NotificationSettingsClickListener
import app.notifications.feedsettings.NotificationTexts
import app.notifications.feedsettings.YourNotificationsClickListener
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.contracts.NotificationType
import nz.co.belretro.droidbanking.notifications.R
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import app.notifications.setup.NotificationBundle
import app.notifications.setup.NotificationSetupViewModel
import app.notifications.setup.RetryClickListener
import app.notifications.setup.SaveBundleClickListener
import app.notifications.setup.SetupClickListener
import app.notifications.setup.UpdateBundleClickListener

class SetupNotificationActivity : BNZLoggedInActionBarActivity(), AccountSelectionListener, AmountUpdateListener {

    init {
        // Injection runs in the constructor, so viewModelFactory is in place when onCreate asks
        // ViewModelProvider for the view model.
        NotificationComponentHolder.getNotificationComponent().injectSetupNotification(this)
    }

    lateinit var viewModel: NotificationSetupViewModel

    lateinit var binding: ActivitySetupNotificationBinding

    override lateinit var viewModelFactory : ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =
            DataBindingUtil.setContentView<ActivitySetupNotificationBinding>(this, R.layout.activity_setup_notification)
        viewModel = ViewModelProvider(this, viewModelFactory).get(NotificationSetupViewModel::class.java)
        viewModel.let {
            setContentView(binding.root)
            binding.summary = it
        }

        supportActionBar?.hide()

        // Slide-in on entry; onPause plays the matching slide-out when the activity finishes.
        overridePendingTransition(nz.co.belretro.droidbanking.R.anim.sg_slide_in_from_bottom, nz.co.belretro.droidbanking.R.anim.sg_noanim)

        // Each event is handled by a callback that holds this activity; showFragment opens the
        // amount selector, whose choice comes back through onAmountSelected.
        viewModel.events.showFragment.observe(this,
                SetupNotificationObserver(ShowAmountSelectorLambda(this)))

        viewModel.events.showAccountSelector.observe(this,
                SetupNotificationObserver(ShowAccountSelectorLambda(this)))

        viewModel.events.animateAndExitWithSuccess.observe(this,
                SetupNotificationObserver(AnimateFinishLambda(this)))

        viewModel.events.animateWithFailure.observe(this,
                SetupNotificationObserver(ShowErrorPanelLambda(this)))

        viewModel.events.showDialog.observe(this, SetupNotificationObserver(ShowDialogLambda(this)))

        viewModel.events.finishActivity.observe(this, SetupNotificationObserver(FinishActivityLambda(this)))

        // Missing extras throw at once, before the view model is given a subscription or
        // notification type.
        val bundle = intent.extras ?: throw IllegalArgumentException("Bundle null - You must pass in a SetupNotificationBundleWrapper")
        val notificationBundle = NotificationBundle(bundle)

        // A stored subscription means an existing notification is being edited; without one, the
        // run block after the elvis operator sets up a new one.
        notificationBundle.subscription?.let { subscription ->
            viewModel.subscription = subscription
            val idlookup = subscription.subscriptionType.id
            // The stored type id is matched against each NotificationType's subscriptionCode; if
            // nothing matches, it throws.
            val subscriptionType: NotificationType = NotificationType.values().firstOrNull { it.subscriptionCode == idlookup }
                    ?: throw IllegalArgumentException("Unknown notification type")
            viewModel.notificationType = subscriptionType
            val setupState = viewModel.setupState
            setupState.progressVisible.set(false)
            setupState.contentVisible.set(true)
            setupState.errorVisible.set(true)
            setupState.criteriaCell.run {
                enableDarkMode()
                text.set(viewModel.context.getString(R.string.NotificationsFeed_SetupNotification_Account))
                useCompactStyle()
                // A missing account hash becomes an empty string for the lookup, and a failed
                // lookup throws with the stored hash in the message.
                val accountHash = subscription.criteria?.account ?: ""
                val account = viewModel.sessionProvider.getAccountByHash(accountHash) ?:
                    throw IllegalArgumentException("Cannot get account with hash: " + subscription.criteria?.account)
                value.set(account.displayName)
            }
            setupState.amountCell.run {
                NotificationSetupViewModel.setUpSelectorCell(this,
                        viewModel.context.getString(R.string.NotificationsFeed_SetupNotification_Amount),
                        viewModel.context.getString(R.string.NotificationsFeed_SetupNotification_Select))
                iconClickListener.set(YourNotificationsClickListener(viewModel, 1))
                endClickListener.set(NotificationSettingsClickListener(viewModel, 1))
                // A missing amount becomes 0, the all-transactions value. A fraction is dropped,
                // so 50.50 shows as 50.
                val amount = subscription.criteria?.amount?.toInt() ?: 0
                viewModel.amount = amount
                // criteriaDescription builds the cell text from the amount and the type's prefix,
                // the same call onAmountSelected makes for later choices.
                value.set(viewModel.criteriaDescription(
                        amount,
                        NotificationTexts.getCriteriaPrefix(viewModel.context, subscriptionType.subscriptionCode))
                )
            }
        } ?: kotlin.run {
            val notificationType = notificationBundle.notificationType ?: throw IllegalArgumentException("You must pass in a notification type")
            viewModel.notificationType = notificationType
            val setupState = viewModel.setupState
            // A new setup starts with progress shown and content and error hidden, the reverse of
            // the edit path above.
            setupState.progressVisible.set(true)
            setupState.contentVisible.set(false)
            setupState.errorVisible.set(false)

            with(viewModel) {
                // Button text starts from the number of accounts already held in selectedAccounts.
                updateSetupButtonText(selectedAccounts.size)
            }

            with(viewModel.setupState) {
                criteriaCell.run {
                    NotificationSetupViewModel.setUpSelectorCell(this,
                            viewModel.context.getString(R.string.NotificationsFeed_SetupNotification_Account),
                            viewModel.context.getString(R.string.NotificationsFeed_SetupNotification_Select))
                    iconClickListener.set(SaveBundleClickListener(viewModel))
                    endClickListener.set(UpdateBundleClickListener(viewModel))
                }
                amountCell.run {
                    NotificationSetupViewModel.setUpSelectorCell(this,
                            viewModel.context.getString(R.string.NotificationsFeed_SetupNotification_Amount),
                            viewModel.context.getString(R.string.NotificationsFeed_SetupNotification_Select))
                    iconClickListener.set(SetupClickListener(viewModel))
                    endClickListener.set(RetryClickListener(viewModel))
                }
            }
        }

        // Runs on both paths, after one of them has set viewModel.notificationType.
        with(viewModel.setupState) {
            criteriaText.set(NotificationTexts.getNotificationTitle(viewModel.context, viewModel.notificationType.subscriptionCode))
            amountText.set(NotificationTexts.getNotificationDescription(viewModel.context, viewModel.notificationType.subscriptionCode))
        }

    }

    /**
     * Called from the amount sheet: it stores the amount, rewrites the amount cell text with the
     * type's prefix, then rechecks whether saving is allowed.
     */
    override fun onAmountSelected(amount: Int) {
        viewModel.amount = amount
        val setupState = viewModel.setupState
        setupState.amountCell.value.set(viewModel.criteriaDescription(
                amount,
                NotificationTexts.getCriteriaPrefix(viewModel.context, viewModel.notificationType.subscriptionCode)))
        viewModel.updateSaveEnabled()
    }

    override fun onBackPressed() {
        val setupState = viewModel.setupState
        // Back is ignored while amountVisible is true, so it only leaves the screen once that flag
        // is false.
        if (!setupState.amountVisible.get()) {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // Only a finishing activity gets the slide-out-to-bottom exit; a pause for any other
        // reason keeps the default transition.
        if (isFinishing) {
            overridePendingTransition(nz.co.belretro.droidbanking.R.anim.sg_noanim, nz.co.belretro.droidbanking.R.anim.sg_slide_out_to_bottom)
        }
    }

    override fun onAccountsChanged(accountsList: List<Account>) {
        // The list is replaced, not merged, so the view model mirrors the selector's latest list.
        viewModel.selectedAccounts.run {
            clear()
            addAll(accountsList)
        }
        with(viewModel) {
            updateSetupButtonText(accountsList.size)
        }
        when {
            accountsList.isEmpty() -> {
                val context = viewModel.context
                with(viewModel.setupState) {
                    // An empty selection resets the cell to its unselected label.
                    NotificationSetupViewModel.setUpSelectorCell(criteriaCell,
                            context.getString(R.string.NotificationsFeed_SetupNotification_Account),
                            context.getString(R.string.NotificationsFeed_SetupNotification_Select))
                }
            }
            accountsList.size == 1 -> {
                val setupState = viewModel.setupState
                setupState.criteriaCell.value.set(accountsList.first().displayName)
            }
            viewModel.selectedAccounts.containsAll(viewModel.sessionProvider.getAccounts()) -> {
                val context = viewModel.context
                val setupState = viewModel.setupState
                setupState.criteriaCell.value.set(context.getString(R.string.NotificationsFeed_SetupNotification_AllAccounts))
            }
            else -> {
                val context = viewModel.context
                val setupState = viewModel.setupState
                // Any other partial selection shows a count, e.g. three of five accounts gives "3
                // " followed by the suffix string.
                setupState.criteriaCell.value.set(
                        String.format("%s %s",
                                viewModel.selectedAccounts.size.toString(),
                                context.getString(R.string.NotificationsFeed_SetupNotification_AccountsSuffix)))
            }
        }
        // Rechecked after every selection change, including when the selection is cleared.
        viewModel.updateSaveEnabled()
    }
}
