/*
 * Shows a single transaction's details from a TransactionDetailViewModel. Arguments carry an
 * account number, filter settings, a selected transaction id and an optional status message.
 * onViewCreated copies them into the view model. It then selects the transaction at once when the
 * session already holds that account's transactions; otherwise it shows a placeholder and requests
 * them. Results from activities started with requestCodeDefault trigger the same request again,
 * and view model events are forwarded to handler objects.
 */
package nz.co.belretro.droidbanking.transactions.details.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import databinding.TransactionDetailsFragmentBinding
import app.injection.PersonalDaggerHelper
import transactions.details.ui.FinishFragmentHandler
import transactions.details.ui.ShowMessageHandler
import transactions.details.ui.ShowStatusHandler
import transactions.details.ui.TransactionDetailsLoadedHandler
import javax.inject.Inject
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageExtras
import app.transaction.detail.IntentArgs
import app.transaction.detail.TransactionDetailViewModel

class TransactionDetailsFragment : BNZLoggedInFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: TransactionDetailViewModel
    lateinit var viewBinding: TransactionDetailsFragmentBinding

    /**
     * Injection runs at construction, so viewModelFactory is set before onCreate uses it.
     */
    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    // Requests the account's transactions again after a successful result for requestCodeDefault
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        viewModel.run {
            if (requestCode == requestCodeDefault &&
                resultCode == Activity.RESULT_OK
            ) {
                val account = this.account
                try {
                    transactionRequestProvider.setAccount(account)
                } catch (e: IllegalStateException) {
                    // A failed request is reported by setting activityResultEvents to null instead
                    // of letting the exception leave the callback.
                    activityResultEvents.value = null
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calling the factory directly, not through a ViewModelProvider, gives a new view model
        // each time onCreate runs instead of one kept across recreation.
        viewModel = viewModelFactory.create(TransactionDetailViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = TransactionDetailsFragmentBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(fragmentView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(fragmentView, savedInstanceState)
        // Bind viewModel to view
        viewBinding.viewModel = viewModel
        notifyHost("")

        // Observe events
        viewModel.events.run {
            // The activity, not the fragment's view, is the lifecycle owner, so these observers
            // stay active while the activity is started.
            showTransaction.observe(requireActivity(), TransactionDetailsLoadedHandler(this@TransactionDetailsFragment))
            showMessage.observe(requireActivity(), ShowStatusHandler(this@TransactionDetailsFragment))
            finishUi.observe(requireActivity(), FinishFragmentHandler(this@TransactionDetailsFragment))
            finishWithFatalError.observe(requireActivity(), ShowMessageHandler(this@TransactionDetailsFragment))
        }

        // Extract status message
        val args = requireArguments()
        val statusExtras = StatusMessageExtras(args)
        // An empty message leaves the view model's status message and type as they were.
        if (statusExtras.message.isNotEmpty()) {
            viewModel.statusMessage = statusExtras.message
            viewModel.statusType = statusExtras.statusType
        }

        // Extract data (is nullable so we can check)
        val extras = IntentArgs(args)
        val accountNo = extras.getString("TDBAH")

        // Without an account number, or with one the session cannot resolve, no further state is
        // set and nothing is requested.
        accountNo?.let {
            // This is to resolve the Account
            val sessionProvider = viewModel.sessionProvider
            val account = sessionProvider.getAccountByName(it)
            account?.let { account ->
                viewModel.account = account
                // Filters are cleared before the stored index and value are set; missing extras
                // default to index 0, an empty value and no selected id.
                viewModel.transactionListProvider.clearFilters()
                viewModel.filterIndex = extras.getInt("TDBTLFM", 0)
                viewModel.filterValue = extras.getString("TDBTLFK", "")
                viewModel.selectedId = extras.getString("TDBSTI", null)
                // A session without transactions for this account shows the placeholder and
                // requests them, with a failure reported the same way as in onActivityResult.
                if (!sessionProvider.hasTransactionsFor(it)) {
                    // show placeholder
                    viewModel.placeholderState.placeholderVisible.set(true)
                    // Request transactions
                    try {
                        viewModel.transactionRequestProvider.setAccount(viewModel.account)
                    } catch (e: IllegalStateException) {
                        viewModel.activityResultEvents.value = null
                    }
                } else {
                    // select the transaction
                    viewModel.selectTransaction()
                }
            }
        }
    }

    companion object {
        /** Request code of the activities these details start for a result (onActivityResult reloads on 200). */
        const val requestCodeDefault = 200
    }
}
