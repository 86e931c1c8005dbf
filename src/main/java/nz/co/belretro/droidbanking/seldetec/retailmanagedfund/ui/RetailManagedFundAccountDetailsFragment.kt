/*
 * Shows account details for a retail managed fund in a recycler list, driven by an
 * AccountDetailsViewModel made from an injected factory. Injection runs in the constructor and the
 * view model is made in onCreate. onViewCreated binds the view model to the layout, fills fixed
 * titles and icons on its state items, then reads the account from the fragment arguments. A
 * missing account reports failure; otherwise, unless a request is already marked in flight, the
 * details provider gets the view model's callback and the account hash.
 */
package nz.co.belretro.droidbanking.seldetec.retailmanagedfund.ui

import accounts4.RetailManagedFundAccount
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.databinding8.RecyclerBinding
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import velmevan.ui.listeners.CellFactory
import velmevan.ui.listeners.StartIntentHandler
import nz.co.belretro.droidbanking.seldeTec.R
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment
import seldetec.viewmodel.AccountDetailsViewModel

class RetailManagedFundAccountDetailsFragment : BNZLoggedInFragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewBinding: RecyclerBinding
        private set
    lateinit var viewModel: AccountDetailsViewModel

    init {
        // Runs in the constructor so viewModelFactory is set before onCreate reads it; reading the
        // lateinit field any earlier would throw.
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made with factory.create rather than through a ViewModelProvider, so each onCreate
        // yields a fresh instance that is not kept across configuration changes.
        viewModel = viewModelFactory.create(AccountDetailsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = RecyclerBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.viewModel = viewModel

        viewBinding.recyclerView.isNestedScrollingEnabled = true
        viewBinding.recyclerView.setCustomViewHolderGenerator(CellFactory())
        viewBinding.recyclerView.setUpAdapter(null)

        // The fragment view is the lifecycle owner, so this observer is removed when the
        // view is destroyed.
        viewModel.events.startActivity.observe(viewLifecycleOwner, StartIntentHandler(this))

        val args = arguments
        val state = viewModel.state
        val appContext = viewModel.app
        state.summaryItem.title.set(appContext.getString(nz.co.belretro.droidbanking.R.string.AccountDetails_AccountType))
        state.summaryItem.value.set(appContext.getString(R.string.AccountDetails_RetailManagedFundAccountDetailsAccountType))

        state.balancesItem.run {
            title.set(appContext.getString(nz.co.belretro.droidbanking.R.string.AccountDetails_AccountNumber))
            iconResId.set(nz.co.belretro.droidbanking.R.drawable.ic_share_sg_blue)
            bold.set(true)
        }
        state.dateItem.title.set(appContext.getString(R.string.AccountDetails_RetailManagedFundAccountDetailsStartDate))

        state.balanceDateVisible.set(false)


        viewModel.account = viewModel.accountSummaryProvider
            .accountFromBundle(args) as RetailManagedFundAccount?

        when {
            viewModel.account == null -> viewModel.showRequestFailed()
            // A request already running is left alone, so recreating the view does not start a
            // second one.
            viewModel.requestInFlight -> Unit
            else -> {
                // Set before the provider call so that a later pass through this method takes the
                // middle branch.
                viewModel.requestInFlight = true
                state.errorVisible.set(true)
                state.progressVisible.set(true)
                viewModel.accountDetailsProvider.run {
                    // The listener is attached before the call so results reach the view model's
                    // callback.
                    setListener(viewModel.accountDetailsCallback)
                    showError(viewModel.account!!.accountHash)
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
