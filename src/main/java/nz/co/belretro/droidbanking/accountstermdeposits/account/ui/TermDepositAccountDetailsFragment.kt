/*
 * Shows the details of a term deposit account in a fragment whose layout is bound directly to a
 * details view model. Injection runs at construction, the view model is created in onCreate, and
 * the binding is inflated in onCreateView. onViewCreated then wires the view model's event streams
 * to handlers that act on this fragment, and reads the account from the fragment arguments.
 * Loading starts when an account is present and again on each resume, and any running load job is
 * cancelled on stop.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.account.ui

import accounts4.TermDepositAccount
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding9.StatementItemBinding
import app.di15.TermDepositComponentHolder
import app.termdeposit.ui2.ReceiveEventHandler
import app.termdeposit.ui2.ShowAlertDialogHandler
import app.termdeposit.ui2.StartActivityForResultHandler
import app.termdeposit.ui2.StartActivityHandler
import javax.inject.Inject
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment
import app.injection.core.TermDepositDetailsViewModel

class TermDepositAccountDetailsFragment : BNZLoggedInFragment() {
    init {
        // Injection runs in the constructor, so viewModelFactory is already set when onCreate
        // reads it.
        TermDepositComponentHolder.getComponent().injectTermDepositAccountDetailsFragment(this)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewBinding: StatementItemBinding

    lateinit var viewModel: TermDepositDetailsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = viewModelFactory.create(
                TermDepositDetailsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = StatementItemBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadDetails()
    }

    override fun onStop() {
        super.onStop()
        // This stops an in-flight load while the fragment is not visible; onResume starts a fresh
        // one when it returns.
        viewModel.loadJob?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding the view model to the layout lets the layout read its properties and react to
        // their changes without code here.
        viewBinding.item = viewModel
        viewModel.events.run {
            // The fragment view is the lifecycle owner, so these observers stay registered until the
            // view is destroyed.
            startActivityForResult.observe(viewLifecycleOwner, Observer(StartActivityForResultHandler(this@TermDepositAccountDetailsFragment)))
            startActivity.observe(viewLifecycleOwner, Observer(StartActivityHandler(this@TermDepositAccountDetailsFragment)))
            showInformationDialog.observe(viewLifecycleOwner, Observer(ShowAlertDialogHandler(this@TermDepositAccountDetailsFragment)))
            detailsLoaded.observe(viewLifecycleOwner, Observer(ReceiveEventHandler(this@TermDepositAccountDetailsFragment)))
        }
        viewModel.apply {
            // A null account from the arguments leads to the failure state instead of a load,
            // while a value of any other type makes this cast throw.
            account = accountSummaryProvider.accountFromBundle(arguments) as TermDepositAccount?

            if (account == null) {
                showRequestFailed()
            } else {
                loadDetails()
            }
        }
    }
}
