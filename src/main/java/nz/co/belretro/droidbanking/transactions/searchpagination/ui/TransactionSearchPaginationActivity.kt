package nz.co.belretro.droidbanking.transactions.searchpagination.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.Scaffold
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.transactions.ui.SearchBar
import app.transactions.ui.SearchTransactionsScreen
import app.injection.PersonalDaggerHelper
import app.feed.actions.ActivityUtils
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui.extensions.AccountLabels
import nz.co.belretro.droidbanking.features.accounts.transactions.list.logic.pagination.FilterMode
import nz.co.belretro.droidbanking.modules.addressables.TransactionsAddressable
import nz.co.belretro.droidbanking.transactions.R
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import search.TransactionSearchPaginationViewModel
import app.theme2.AppTheme

class TransactionSearchPaginationActivity : BNZLoggedInActionBarActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: TransactionSearchPaginationViewModel

    init {
        // Injection runs at construction, so viewModelFactory is set before onCreate reads it.
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keyed to this activity, so a recreated activity gets the same view model, and this setup
        // runs again against it.
        viewModel = (ViewModelProvider(this,
            viewModelFactory)[TransactionSearchPaginationViewModel::class.java])

        // Registered before the try block below, so a failed account lookup can still close the
        // screen. The event value is ignored.
        viewModel.getEvents().finishActivityEvent.observe(this,
            Observer { finish() })

        // Delivers the account prompt intent set further down.
        viewModel.getEvents().startActivityEvent.observe(this,
            Observer { startActivity(it) })

        setContent {
            AppTheme {
                // Tied to the composition, so load-more work started here is cancelled when the
                // content is disposed.
                val scope = rememberCoroutineScope()

                Scaffold(
                    topBar = {
                        SearchBar(
                            query = viewModel.uiState.searchText,
                            onSearchTextChanged = viewModel::onSearchTextChanged
                        ) {
                            viewModel.onSearchBarBackButtonPressed()
                        }
                    },
                    backgroundColor = AppTheme.colors.background,
                    content = {
                        SearchTransactionsScreen(
                            scaffoldPadding = it,
                            tabTitles = viewModel.uiState.tabTitles,
                            allResults = viewModel.allResults.value,
                            debitResults = viewModel.debitResults.value,
                            creditResults = viewModel.creditResults.value,
                            loadingIndicatorVisible = viewModel.uiState.loadingIndicatorVisible,
                            shouldShowDetails = viewModel::showTransactionDetailsScreen,
                            onLoadMore = {
                                scope.launch {
                                    // Only pages further through the account, unlike the first
                                    // load below.
                                    viewModel.loadMoreTransactions(loadFullAccounts = false)
                                }
                            },
                            hasMore = viewModel.uiState.hasMoreTransactions,
                            errorState = viewModel.uiState.errorState
                        )
                    }
                )
            }
        }

        val arguments =
            ActivityUtils.requireActivityExtras<TransactionsAddressable.TransactionSearchPaginationActivity.Arguments>(
                this)
        val accountPromptManager = viewModel.accountPromptManager
        val accountRepository = viewModel.accountRepository
        val context = viewModel.context
        // Both requireNotNull checks throw IllegalArgumentException, which the catch turns into
        // finishing the screen.
        try {
            val account = accountRepository.getAccount(
                requireNotNull(arguments.accountId) { "You must pass a valid account" }
            )
            viewModel.account = requireNotNull(account) { "You must pass a valid account" }
            viewModel.uiState = viewModel.uiState.copy(
                filterModes = listOf(FilterMode.All, FilterMode.DEBIT, FilterMode.CREDIT),
                tabTitles = listOf(
                    context.getString(R.string.transactions_filter_all),
                    context.getString(AccountLabels.debitLabelRes(viewModel.account)),
                    context.getString(AccountLabels.creditLabelRes(viewModel.account))
                )
            )
            // Search straight away when the account's transactions are already loaded, otherwise load them first
            if (accountRepository.hasLoadedTransactions(viewModel.account.enterpriseAccountId)) {
                // Null is passed as the second argument on this first search.
                viewModel.searchTransactions(viewModel.account, null)
            } else {
                // Uses the view model's scope, not the composition scope, so this first load is
                // not cancelled with the composition.
                viewModel.viewModelScope.launch {
                    viewModel.loadMoreTransactions(loadFullAccounts = true)
                }
            }
            // The prompt opens only when both the manager and the account allow it.
            if (accountPromptManager.shouldShowPrompt(viewModel.account.accountHash)
                && viewModel.account.isPromptEligible()) {
                viewModel.startActivityEvent.value = accountPromptManager.createPromptIntent()
            }
        } catch (e: IllegalArgumentException) {
            // Setting null still notifies the observer, which finishes the activity.
            viewModel.finishActivityEvent.value = null
            viewModel.errorReporter.report(e)
        }
    }
}
