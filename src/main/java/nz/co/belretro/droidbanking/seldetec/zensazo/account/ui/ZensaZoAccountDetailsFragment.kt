/*
 * Shows the details screen for one account of this kind inside a logged-in fragment. The view
 * model comes from an injected factory. The view binding gets that view model, a custom item
 * factory for its list and observers that start activities or show messages. On view creation the
 * fragment writes fixed row titles and the account type into the view model's state and reads the
 * account from the fragment arguments. It then either reports a load failure or starts one details
 * request through the view model's provider and listener.
 */
package nz.co.belretro.droidbanking.seldetec.zensazo.account.ui

import accounts4.ZensaZoAccount
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding8.AccountSummaryBinding
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import fenvalio.AccountDetailsItemFactory
import fenvalio.AccountSummaryMessageBinder
import fenvalio.StartActivityForResultCallback
import nz.co.belretro.droidbanking.seldeTec.R
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment
import app.injection4.ZensaZoDetailsViewModel

class ZensaZoAccountDetailsFragment : BNZLoggedInFragment() {


    lateinit var viewBinding : AccountSummaryBinding
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: ZensaZoDetailsViewModel

    init {
        // Injection runs in the constructor, so viewModelFactory is set before onCreate reads it.
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory is called directly rather than through a ViewModelProvider.
        viewModel = viewModelFactory.create(ZensaZoDetailsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        viewBinding = AccountSummaryBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.viewModel = viewModel
        viewBinding.itemsList.setNestedScrollingEnabled(true)
        viewBinding.itemsList.setCustomViewHolderGenerator(AccountDetailsItemFactory())
        viewBinding.itemsList.setUpAdapter(null)
        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and a recreated view does not stack duplicate observers.
        viewModel.events.startActivityForResult.observe(viewLifecycleOwner, Observer(StartActivityForResultCallback(this)))
        viewModel.events.showMessage.observe(viewLifecycleOwner, Observer(AccountSummaryMessageBinder(this)))

        // Fill in the detail row labels, then load the account's details once
        val arguments = arguments
        val viewState = viewModel.state
        val context = viewModel.app
        viewState.balanceItem.title.set(context.getString(nz.co.belretro.droidbanking.R.string.AccountDetails_AccountType))
        viewState.balanceItem.value.set(context.getString(R.string.AccountDetails_ZensaZoAccountDetailsAccountType))
        viewState.accountItem.title.set(context.getString(nz.co.belretro.droidbanking.R.string.AccountDetails_AccountNumber))
        viewState.dateItem.title.set(context.getString(R.string.AccountDetails_ZensaZoAccountDetailsJoined))
        viewState.valueItem.title.set(context.getString(R.string.AccountDetails_ZensaZoAccountDetailsIRDNumber))
        viewState.unitsItem.title.set(context.getString(R.string.AccountDetails_ZensaZoAccountDetailsPIR))
        viewState.errorVisible.set(false)
        // A non-null account of another type throws ClassCastException here, while a null result
        // takes the failure branch below.
        val account = viewModel.accountSummaryProvider.accountFromBundle(arguments) as ZensaZoAccount?
        viewModel.selectedAccount = account
        if (account == null) {
            viewModel.showLoadFailure()
        } else if (!viewModel.requestInFlight) {
            viewModel.requestInFlight = true
            viewState.loading.set(true)
            viewState.errorVisible.set(true)
            // The listener is set before loading so the result reaches the view model's listener.
            viewModel.accountDetailsProvider.setListener(viewModel.listener)
            viewModel.accountDetailsProvider.loadAccountDetails(account.accountHash)
        }
    }
}
