/*
 * Hosts the tabbed summary screen of a term deposit account, with an AccountMenuViewModel
 * supplying its content and one-off UI requests. onCreate takes the account enterprise id from the
 * required activity extras and starts the summary load. It also observes the view model's exposed
 * data to show fragments, set the toolbar title, launch activities for results and show bottom
 * sheets and alert dialogs. The more menu appears only when the view model builds at least one
 * item, and a successful result for request code 901 posts a success message sheet. Account
 * details received here are forwarded to each attached fragment that also accepts them.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.account.ui

import app.accountdetails2.AccountDetailsSource
import accounts.summary.listeners.AccountSummaryContentFragmentData
import analytics.AnalyticsEvent
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.di15.TermDepositComponentHolder
import app.di15.TermDepositComponentImpl
import javax.inject.Inject
import nz.co.belretro.droidbanking.accountsDrameZa.R
import nz.co.belretro.droidbanking.features.accounts.summary.ui.AccountSummaryActivity
import nz.co.belretro.droidbanking.modules.addressables.AccountsDrameZaAddressable
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGMessageBottomSheetFragment
import app.feed.actions.ActivityUtils
import app.injection.core.AccountMenuViewModel

class TermDepositAccountSummaryActivity : AccountSummaryActivity(), AccountDetailsSource {
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @Inject
    lateinit var legacyFactory: ViewModelProvider.Factory

    init {
        (TermDepositComponentHolder.getComponent() as TermDepositComponentImpl).injectSummaryActivity(this)
    }

    // Read after injection, so the init block above has to run first
    override val viewModelFactory: ViewModelProvider.Factory = factory

    lateinit var viewModel: AccountMenuViewModel

    override fun shouldShowMoreMenu(): Boolean {
        return viewModel.buildMoreMenuItems().isNotEmpty()
    }

    override fun showTabbedFragments(contentFragmentData: List<AccountSummaryContentFragmentData>) {
        super.showTabbedFragments(contentFragmentData)
        // The listener is added after the base class has set up the tabs; if tabbedViewPager or
        // its pager is null, no listener is added.
        tabbedViewPager?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // The transaction history event is logged only on the first page change
                if (!viewModel.transactionHistoryShown) {
                    viewModel.transactionHistoryShown = true
                    val event = AnalyticsEvent.Builder()
                    event.name("TDTransactionHistory:shown")
                    // The id comes from the one set in onCreate, so this event depends on onCreate
                    // having run first.
                    event.param("accountId", viewModel.accountEnterpriseId)
                    event.log(viewModel.eventLogger)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    override fun onMoreClicked() {
        // Posting the items to cells lets an observer of cells present the menu, and the list is
        // rebuilt on every click.
        viewModel.cells.value = viewModel.buildMoreMenuItems()
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        // Getting the model through ViewModelProvider keeps the same instance across configuration
        // changes of this activity.
        viewModel = ViewModelProvider(this, factory).get(AccountMenuViewModel::class.java)

        // The extras must be of this Arguments type, or the cast throws.
        val args = ActivityUtils.requireActivityExtras(this) as AccountsDrameZaAddressable.DrameZaAccountSummaryActivityAddressable.Arguments
        viewModel.accountEnterpriseId = args.accountEnterpriseId

        viewModel.loadAccountSummary()

        viewModel.exposedData.contentFragments.observe(this, Observer { fragments -> showFragments(fragments) })
        viewModel.exposedData.toolbarTitle.observe(this, Observer { title -> setToolbarTitle(title) })
        // The pair holds the intent first and the request code second.
        viewModel.exposedData.activityForResult.observe(this, Observer { intentToCode ->
            startActivityForResult(intentToCode.first, intentToCode.second)
        })
        viewModel.exposedData.actionSheetItems.observe(this, Observer { items -> showActionBottomSheet(items) })
        viewModel.exposedData.messageSheet.observe(this, Observer { model -> SGMessageBottomSheetFragment.newInstance(model).showDialog(this, SGMessageBottomSheetFragment::class.java.name) })
        viewModel.exposedData.alertDialog.observe(this, Observer { params -> SGMaterialAlertDialogFragment.newInstanceFromParams(params).showWithId(this, 0) })
        viewModel.loadAccountSummary()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The change of maturity flow finished successfully
        if (requestCode == 901 && resultCode == Activity.RESULT_OK) {
            // The sheet uses the success icon, the success text and an Ok label, all taken from
            // the app's resources.
            SGMessageBottomSheetFragment.MessageSheetModel(
                    R.drawable.ic_success,
                    viewModel.app.getString(R.string.TermDepositNorleLor_SuccesMessge),
                    "",
                    viewModel.app.getString(nz.co.belretro.droidbanking.R.string.Ok),
                    null
            ).run {
                viewModel.bottomSheetEvents.value = this
            }
        }
    }

    override fun onAccountDetails(details: AccountDetailsSource.AccountDetails) {
        // Only fragments attached directly to the support fragment manager receive the details;
        // their child fragments are not reached by this loop.
        supportFragmentManager.fragments.filterIsInstance<AccountDetailsSource>().forEach {
            it.onAccountDetails(details)
        }
    }

}
