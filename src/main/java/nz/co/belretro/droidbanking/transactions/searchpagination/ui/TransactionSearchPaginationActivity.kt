/*
 * Shows a Compose search screen over one account's transactions, with All, debit and credit tabs.
 * Dagger injects the view model factory from the constructor, before onCreate runs. onCreate then
 * gets the view model, turns its finish and start events into activity calls, and builds the UI
 * from the view model's state and results. Last, it resolves the account from the activity extras,
 * sets the tab filters and titles, and starts either a search or a first page load.
 */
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
    override lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Assigned in onCreate, so any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: TransactionSearchPaginationViewModel

    init {
        // Injection runs while the activity is being constructed, so viewModelFactory is already
        // set when onCreate reads it.
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = (ViewModelProvider(this,
            viewModelFactory)[TransactionSearchPaginationViewModel::class.java])

        // Each finishActivity emission closes the screen, and each startActivity emission launches
        // the intent it carries.
        viewModel.events.finishActivity.observe(this,
            Observer { finish() })

        viewModel.events.startActivity.observe(this,
            Observer { startActivity(it) })

        setContent {
            AppTheme {
                // Load-more coroutines run in this composition-bound scope and are cancelled when
                // the content leaves composition.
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
                            scaffoldPaddingValues = it,
                            tabTitles = viewModel.uiState.tabTitles,
                            transactionAllState = viewModel.allResults.value,
                            transactionDebitState = viewModel.debitResults.value,
                            transactionCreditState = viewModel.creditResults.value,
                            isLoading = viewModel.uiState.loadingIndicatorVisible,
                            showTransactionDetailsScreen = viewModel::showTransactionDetailsScreen,
                            loadMoreTransactions = {
                                scope.launch {
                                    // isInitialLoad false marks a paging request from the list,
                                    // unlike the first load started further down.
                                    viewModel.loadMoreTransactions(isInitialLoad = false)
                                }
                            },
                            canLoadMore = viewModel.uiState.hasMoreTransactions,
                            searchErrorState = viewModel.uiState.errorState
                        )
                    }
                )
            }
        }

        val arguments =
            ActivityUtils.requireActivityExtras(
                this) as TransactionsAddressable.TransactionSearchPaginationActivity.Arguments
        val accountPromptManager = viewModel.whatsNewProvider
        val accountRepository = viewModel.accountRepository
        val context = viewModel.context
        // A null hash or a hash with no matching account makes requireNotNull throw
        // IllegalArgumentException, which the catch below handles.
        try {
            val account = accountRepository.getAccountByHash(
                requireNotNull(arguments.accountHash) { "You must pass a valid account" }
            )
            viewModel.account = requireNotNull(account) { "You must pass a valid account" }
            // Filters and titles line up by index: 0 is All, 1 is debit and 2 is credit, with the
            // debit and credit labels chosen from the account.
            viewModel.uiState = viewModel.uiState.copy(
                tabFilters = listOf(FilterMode.All, FilterMode.DEBIT, FilterMode.CREDIT),
                tabTitles = listOf(
                    context.getString(R.string.transactions_filter_all),
                    context.getString(AccountLabels.debitLabelRes(viewModel.account)),
                    context.getString(AccountLabels.creditLabelRes(viewModel.account))
                )
            )
            // Search straight away when the account's transactions are already loaded, otherwise load them first
            if (accountRepository.getTransactionHistory(viewModel.account.enterpriseAccountId) != null) {
                // When history is already cached, it searches it at once, passing null as the
                // second argument.
                viewModel.searchTransactions(viewModel.account, null)
            } else {
                // viewModelScope is used here, not the composition scope, so this first load is
                // not tied to the Compose content and survives configuration changes.
                viewModel.viewModelScope.launch {
                    viewModel.loadMoreTransactions(isInitialLoad = true)
                }
            }
            // The store intent is only emitted when the link can be opened for this account hash
            // and the account also passes isZensaZo.
            if (accountPromptManager.canOpenLink(viewModel.account.accountHash)
                && viewModel.account.isZensaZo()) {
                viewModel.startActivityEvent.value = accountPromptManager.createStoreIntent()
            }
        } catch (e: IllegalArgumentException) {
            // When the account can't be resolved, the view model's finish event is set and the
            // exception is passed to its error reporter.
            viewModel.finishActivityEvent.value = null
            viewModel.errorReporter.logError(e)
        }
    }
}
