/*
 * Shows an account's transaction history in a recycler view bound to a
 * TransactionHistoryViewModel. Once the view exists, it finds the account from the fragment
 * arguments and either fills the list from a per-account cache or starts a load coroutine. Account
 * details that arrive later through AccountDetailsSource start a load the same way. Both paths
 * store the job on the view model and do not launch while an earlier job is still active.
 */
package nz.co.belretro.droidbanking.transactions.history.ui

import app.accountdetails2.AccountDetailsSource
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.transactionlist2.BundleArguments
import coroutines.CoroutineLauncher
import app.transactiondetails.databinding.TransactionHistoryBinding
import historylist.TransactionHistoryAdapterSetup
import historylist.TransactionHistoryViewHolderGenerator
import javax.inject.Inject
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment
import app.transactions.history.LoadTransactionHistoryCoroutine
import app.transactions.history.TransactionHistoryViewModel
import app.injection.PersonalDaggerHelper

class TransactionHistoryFragment : BNZLoggedInFragment(), AccountDetailsSource {

  @Inject
  internal lateinit var viewModelFactory: ViewModelProvider.Factory

  lateinit var viewBinding: TransactionHistoryBinding

  lateinit var viewModel: TransactionHistoryViewModel

  init {
    // Injection runs in the constructor so viewModelFactory is set before onCreate reads it.
    PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel = ViewModelProvider(this, viewModelFactory)
      .get(TransactionHistoryViewModel::class.java)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // Binds the view model created in onCreate, which the fragment lifecycle has already run by
    // this point.
    viewBinding = TransactionHistoryBinding.inflate(inflater, container, false)
      .apply { setViewModel(this@TransactionHistoryFragment.viewModel) }
    val viewHolderGenerator = TransactionHistoryViewHolderGenerator()
    viewBinding.recyclerView
      .apply {
        setCustomViewHolderGenerator(viewHolderGenerator)
        addDividerDecoration()
        darkMode = true
        addSpacingDecoration()
        setUpAdapter(TransactionHistoryAdapterSetup(this@TransactionHistoryFragment))
      }
    return viewBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A missing arguments bundle or account hash falls through to the run block and shows the
    // no-transactions message.
    arguments
      ?.let(::BundleArguments)
      ?.getString("TLBWAH", null)
      ?.also { accountHash: String ->
        val account = viewModel.sessionProvider.getAccountByHash(accountHash)
        if (account == null) {
          viewModel.showNoTransactionsMessage()
        } else {
          viewModel.account = account
          // Clears any empty message and shows loading before data arrives from the cache or the
          // coroutine.
          viewModel.emptyMessage.set("")
          viewModel.isLoading.set(true)
          val accountId = account.enterpriseAccountId
          val historyDto = viewModel.transactionHistoryCache.get(accountId)

          // A cached entry is filtered and shown directly with no load. If there is no entry and
          // the account has no transactions, nothing is launched, and the loading flag set above
          // is not changed here.
          if (historyDto != null) {
            viewModel.populateTransactionList(
              TransactionHistoryViewModel.filterTransactions(
                historyDto.transactionHistoryDto
              ),
              historyDto.accountDetails
            )
          } else if (account.hasTransactions()) {
            val job = viewModel.job
            // Only one load runs at a time: a new coroutine starts only when no job exists or the
            // last one is no longer active.
            if (job == null || !job.isActive) {
              val loadCoroutine = LoadTransactionHistoryCoroutine(
                viewModel,
                null, account
              )
              viewModel.job =
                CoroutineLauncher.launch(viewModel.scope, null, loadCoroutine, 3)
            }
          }
        }
      }
      ?: run {
        viewModel.showNoTransactionsMessage()
      }

    // The fragment's view is the lifecycle owner here, so delivery follows this fragment's view,
    // not the activity.
    viewModel.launchEvents.launchActivity.observe(
      viewLifecycleOwner,
      FunctionObserver { intent: Intent ->
        startActivity(intent)
      }
    )
  }

  /**
   * Reloads history with the supplied details for the view model's current account, and does
   * nothing while that account is null.
   */
  override fun onAccountDetails(details: AccountDetailsSource.AccountDetails) {
    viewModel.account?.also { account ->
      val job = viewModel.job
      if (job == null || !job.isActive) {
        val loadCoroutine = LoadTransactionHistoryCoroutine(
          viewModel,
          details,
          account
        )
        viewModel.job =
          CoroutineLauncher.launch(viewModel.scope, null, loadCoroutine, 3)
      }
    }
  }
}
