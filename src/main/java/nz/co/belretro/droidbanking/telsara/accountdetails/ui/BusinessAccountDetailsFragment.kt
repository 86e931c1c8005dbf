/*
 * Shows term loan details in a data-bound layout. onViewCreated fills the view model's item rows
 * with fixed titles and makes the expected maturity row an info icon with a click listener. It
 * hides two rows, then resolves the account from the fragment arguments. Depending on that
 * account, it reports the account missing, reports its details loaded, or starts one details
 * request through the view model's service while showing progress. Dialog events from the view
 * model are handled by ShowBusinessDetailsDialog.
 */
package nz.co.belretro.droidbanking.telsara.accountdetails.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.accountdetails.ui.BusinessAccountDetailsViewModel
import accounts.summary.actions.ShowBusinessDetailsDialog
import telsara.databinding.BusinessAccountDetailsBinding
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import nz.co.belretro.droidbanking.telsaRa.R
import nz.co.belretro.droidbanking.domain.accounts.types.TermLoanAccount
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment

class BusinessAccountDetailsFragment : BNZLoggedInFragment() {
    private lateinit var viewBinding: BusinessAccountDetailsBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: BusinessAccountDetailsViewModel

    init {
        // Runs at construction so viewModelFactory is ready before onCreate.
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = viewModelFactory.create(BusinessAccountDetailsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.business_account_details_fragment, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.viewModel = viewModel
        // The view is the lifecycle owner here, so this observer is removed when this
        // fragment's view is destroyed.
        viewModel.infoDialogEvents.showDialog.observe(viewLifecycleOwner, ShowBusinessDetailsDialog(this))

        val arguments = arguments
        val items = viewModel.items
        val context = viewModel.context
        // Titles are set again on every view creation, because each inflation binds a fresh
        // layout.
        items.accountType.title.set(context.getString(R.string.AccountDetails_AccountType))
        items.accountType.value.set(context.getString(R.string.AccountDetails_BusinessFirstTermLoanAccountType))
        items.accountNumber.title.set(context.getString(R.string.AccountDetails_AccountNumber))
        items.finalRepayment.title.set(context.getString(R.string.AccountDetails_FinalRepayment))
        items.principalPaidOff.title.set(context.getString(R.string.AccountDetails_PrincipalPaidOff))
        val expectedMaturityDate = items.expectedMaturityDate
        expectedMaturityDate.title.set(context.getString(R.string.AccountDetails_ExpectedMaturityDate))
        // The icon comes from the app-wide R, not the module's R used for the strings.
        expectedMaturityDate.icon.set(nz.co.belretro.droidbanking.R.drawable.icon_info_darkblue)
        expectedMaturityDate.iconVisible.set(true)
        // With an icon, a visible flag and a click listener, this row acts as an entry point for
        // the info dialog.
        expectedMaturityDate.onClick.set(viewModel.expectedMaturityInfoClickListener)
        items.maturityDate.title.set(context.getString(R.string.AccountDetails_MaturityDate))
        // Both rows start hidden here, whatever earlier state the view model held.
        items.expectedMaturityDateVisible.set(false)
        items.principalPaidOffVisible.set(false)

        // The safe cast turns any account that is not a TermLoanAccount into null, so such an
        // account takes the missing-account path.
        val account = viewModel.accountProvider.accountFromBundle(arguments) as? TermLoanAccount
        viewModel.account = account
        if (account == null) {
            viewModel.onAccountMissing()
        } else if (account.detailsLoaded) {
            // Details already present need no request, so the view model fills the rows at once.
            viewModel.onAccountLoaded()
        } else if (!viewModel.detailsRequested) {
            // Request the account details only once and show loading state meanwhile
            viewModel.detailsRequested = true
            // Loading and progress stay set until the view model's listener handles the result.
            items.loading.set(true)
            items.progressVisible.set(true)
            val listener = viewModel.accountDetailsListener
            val service = viewModel.accountDetailsService
            // The listener is attached before the load starts, so no result is delivered without
            // it.
            service.setListener(listener)
            // Here the account is non-null by smart cast, and only its hash is sent.
            service.loadAccountDetails(account.accountHash)
        }
    }
}
