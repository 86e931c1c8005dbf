/*
 * Builds the credit card account summary screen by reading the state holders of the activity's
 * view model and handing them, together with tap and error callbacks, to
 * CreditCardAccountHomeScreen. Most callbacks send an analytics event and then post an intent into
 * one of the view model's event holders (startActivityEvent, cardDetailsEvent or makePaymentEvent)
 * rather than starting an activity here. The Google Wallet callbacks write to personal
 * preferences, the wallet state and the full-screen loading state. After the home screen, a
 * loading overlay is added whenever that loading state is visible.
 */
package nz.co.belretro.droidbanking.syrenor.account.ui

import account.ui.compose.CreditCardAccountHomeScreen
import account.ui.compose.LoadingScreen
import analytics.AnalyticsEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.FragmentActivity
import nz.co.belretro.droidbanking.syreNor.R
import nz.co.belretro.droidbanking.syrenor.account.logic.CreditCardAccountSummaryViewModel.MakePaymentSource
import nz.co.belretro.droidbanking.syrenor.account.logic.ScreenState
import nz.co.belretro.droidbanking.features.cardmanagement.common.ui.CardHostActivity
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey
import syrenor.summary.GoogleWalletState

@Composable
fun CreditCardAccountSummaryContent(
    activity: CreditCardAccountSummaryActivity,
) {
    val viewModel = activity.viewModel
    // Each delegated read subscribes this composition to that state, so a change to any holder
    // recomposes the screen.
    val screenState by viewModel.screenState
    val transactionListState by viewModel.transactionListState
    val headerState by viewModel.headerState
    val rewardsState by viewModel.rewardsState
    val googleWalletState by viewModel.googleWalletState
    val contentState by viewModel.contentState
    val notificationCardState by viewModel.notificationCardState
    val progressBarState by viewModel.progressBarState
    val errorMessage by viewModel.errorMessageState

    // Transaction, rewards and statement actions are passed as action objects built from the
    // activity or view model, while the remaining callbacks are inline lambdas.
    CreditCardAccountHomeScreen(
        uiState = screenState,
        transactionState = transactionListState,
        headerState = headerState,
        rewardsState = rewardsState,
        googleWalletState = googleWalletState,
        detailsScreenState = contentState,
        notificationCardState = notificationCardState,
        progressBarState = progressBarState,
        showTransactionDetailsScreen = TransactionTappedAction(activity),
        showRewardsBottomSheet = RewardsDialogAction(activity),
        dismissGoogleWalletNotification = {
            val model = activity.viewModel
            val key = PersonalSharedPreferenceKey.GOOGLE_WALLET_NOTIFICATION_DISMISSED
            val preferences = model.personalPreferences
            // Account hashes are stored as one string, each followed by ';'
            val dismissedAccounts = preferences.getStringOrDefault(key, null)
            val updatedAccounts = if (dismissedAccounts == null) {
                // The first dismissal stores just this hash with its separator, e.g. "abc" is
                // stored as "abc;".
                model.accountHash + ";"
            } else {
                // Later dismissals append to the stored string, e.g. "abc;" becomes "abc;def;". A
                // hash that is already present is appended again.
                dismissedAccounts + model.accountHash + ";"
            }
            preferences.putStringForKey(key, updatedAccounts)
            model.googleWalletState.value = GoogleWalletState(false)
        },
        onEditAccount = {
            val model = activity.viewModel
            val event = AnalyticsEvent.Builder()
            event.setName("CreditCard:EditAccountButtonTapped")
            event.send(model.eventLogger)
            val intent = model.accountsNavigator.editAccountIntent(model.creditCardAccount)
            model.startActivityEvent.value = intent
        },
        onCardSettings = {
            val model = activity.viewModel
            val card = model.card
            if (card != null) {
                // This only runs when the view model has a card; with no card the tap does
                // nothing. The card is flagged as reissued only if it is marked reissued and is
                // not inactive, so a reissued card that is still inactive passes false.
                val isReissued = card.isReissued && !card.isInactive
                val application = model.application
                val intentFactory = model.intentFactory
                // The card, its controls and the reissued flag travel to CardHostActivity as
                // bundle extras under the keys "card", "controls" and "reissued".
                val intent = intentFactory.newIntentForClass(application, CardHostActivity::class.java)
                val bundle = intentFactory.newBundle()
                bundle.putSerializable("card", card)
                bundle.putSerializable("controls", model.cardControls)
                bundle.putBoolean("reissued", isReissued)
                intent.putExtras(bundle)
                model.cardDetailsEvent.value = intent
            }
        },
        onSearchTransactions = {
            val model = activity.viewModel
            val event = AnalyticsEvent.Builder()
            event.setName("CreditCard:SearchIconTapped")
            event.send(model.eventLogger)
            val paginated = model.featureFlags.isEnabled(BooleanFlag.PAGINATED_TRANSACTION)
            val navigator = model.accountsNavigator
            val startActivityEvent = model.startActivityEvent
            if (paginated) {
                // The paginated-transaction flag chooses which search screen opens; both intents
                // take the same account hash.
                startActivityEvent.value = navigator.transactionSearchPaginationIntent(model.creditCardAccount.accountHash)
            } else {
                startActivityEvent.value = navigator.transactionSearchIntent(model.creditCardAccount.accountHash)
            }
        },
        onMakePayment = { source ->
            val accounts = viewModel.accountRepository
            if (!accounts.isRefreshing()) {
                // A payment starts only if the repository is not refreshing, an account is found
                // and the navigator allows payment. If any check fails, the tap does nothing and
                // no analytics event is sent.
                val account = viewModel.findAccount()
                if (account != null) {
                    val payments = viewModel.paymentsNavigator
                    if (payments.canMakePayment(account)) {
                        // The when covers both MakePaymentSource values, so the event name records
                        // which button started the payment.
                        val eventName = when (source) {
                            MakePaymentSource.HEADER -> "CreditCard:PaymentButtonFromHeaderTapped"
                            MakePaymentSource.PAYMENT_CARD -> "CreditCard:PaymentButtonFromPaymentCardTapped"
                        }
                        val event = AnalyticsEvent.Builder()
                        event.setName(eventName)
                        event.send(viewModel.eventLogger)
                        viewModel.makePaymentEvent.value = payments.makePaymentIntent(account)
                    }
                }
            }
        },
        onAddToWallet = {
            val model = activity.viewModel
            val fragmentActivity = model.owner as? FragmentActivity
            if (fragmentActivity != null) {
                // Opening the wallet needs the owner to be a FragmentActivity and the view model
                // to hold a card; otherwise the tap does nothing.
                val card = model.card
                if (card != null) {
                    // The full-screen loading state is switched on with an empty message before
                    // the card is opened, which makes the overlay at the end of this function
                    // appear.
                    model.updateLoadingInFullScreenState(model.loadingInFullScreenState().copy(true, ""))
                    val event = AnalyticsEvent.Builder()
                    event.setName("CreditCard:AddToGooglePay")
                    event.send(model.eventLogger)
                    model.googleWalletManager.openCard(fragmentActivity, card)
                }
            }
        },
        errorMessage = errorMessage,
        handlePageLoadingError = { error ->
            if (error is java.io.IOException) {
                // An IOException replaces the screen state with an error built from string
                // resources. Any other error is only logged and leaves the screen state unchanged.
                val context = viewModel.application
                val title = context.getString(R.string.error_dialog_title)
                val description = context.getString(R.string.error_dialog_description)
                viewModel.updateScreenState(ScreenState.ErrorState(title, description))
            } else {
                viewModel.errorLogger.logError(error)
            }
        },
        onDismiss = ShowAllStatementsAction(viewModel),
        onClose = ShowLatestStatementAction(viewModel)
    )

    // The overlay is emitted after the home screen and shows the loading state's message.
    if (viewModel.loadingInFullScreenState().isVisible) {
        LoadingScreen(viewModel.loadingInFullScreenState().message)
    }
}
