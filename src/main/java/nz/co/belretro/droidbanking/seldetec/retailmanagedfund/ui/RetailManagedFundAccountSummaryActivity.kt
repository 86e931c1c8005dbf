/*
 * Account summary screen for a retail managed fund, extending the shared AccountSummaryActivity
 * with a MoreMenuViewModel. onCreate builds the view model and connects each of its seven outputs
 * to a handler bound to this activity. It then loads summaries for the account found in the
 * launching intent, or raises the missing-account event when there is none. The menu callbacks,
 * onActivityResult and onResume all read that view model and the account stored on it, so they
 * rely on onCreate having run first.
 */
package nz.co.belretro.droidbanking.seldetec.retailmanagedfund.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import velmevan.ui.listeners.FinishActivityHandler
import velmevan.ui.listeners.ShowAccountListHandler
import velmevan.ui.listeners.ShowListHandler
import velmevan.ui.listeners.ShowMessageSheetHandler
import velmevan.ui.listeners.ShowTitleHandler
import velmevan.ui.listeners.StartActivityForResultHandler
import velmevan.ui.listeners.StartActivityHandler
import nz.co.belretro.droidbanking.features.accounts.summary.ui.AccountSummaryActivity
import seldetec.viewmodel.MoreMenuViewModel

class RetailManagedFundAccountSummaryActivity : AccountSummaryActivity() {

    @Inject lateinit var factory: ViewModelProvider.Factory
    @Inject override lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: MoreMenuViewModel

    val accountSummaryViewModelFactory: ViewModelProvider.Factory

    init {
        // Injection must finish before factory is read on the next line, because reading an unset
        // lateinit throws.
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
        accountSummaryViewModelFactory = factory
    }

    override fun shouldShowMoreMenu(): Boolean {
        // The more menu is offered only when building its items yields at least one entry.
        return viewModel.buildMoreMenuItems().isNotEmpty()
    }

    override fun shouldShowSearchMenu(): Boolean {
        // Search is hidden when there is no account or the account is not searchable.
        return viewModel.account?.isSearchable() ?: false
    }

    override fun onMoreClicked() {
        viewModel.moreMenuItems.value = viewModel.buildMoreMenuItems()
    }

    override fun onSearchClicked() {
        viewModel.account?.let {
            val hash = it.accountHash
            viewModel.startActivityEvent.value = viewModel.accountSummaryProvider.transactionSearchIntent(hash)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.run {
            // Summaries reload for request 200 only with RESULT_OK, and for 10001 or 10002
            // whatever the result; for example, 200 with RESULT_CANCELED reloads nothing.
            if ((requestCode == 200 && resultCode == Activity.RESULT_OK)
                    || requestCode == 10002 || requestCode == 10001) {
                loadAccountSummaries()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = viewModelFactory.create(MoreMenuViewModel::class.java)

        with (viewModel.outputs) {
            accountSummaries.observe(this@RetailManagedFundAccountSummaryActivity, ShowAccountListHandler(this@RetailManagedFundAccountSummaryActivity))
            message.observe(this@RetailManagedFundAccountSummaryActivity, ShowTitleHandler(this@RetailManagedFundAccountSummaryActivity))
            accountMissing.observe(this@RetailManagedFundAccountSummaryActivity, FinishActivityHandler(this@RetailManagedFundAccountSummaryActivity))
            startActivity.observe(this@RetailManagedFundAccountSummaryActivity, StartActivityHandler(this@RetailManagedFundAccountSummaryActivity))
            activityResult.observe(this@RetailManagedFundAccountSummaryActivity, StartActivityForResultHandler(this@RetailManagedFundAccountSummaryActivity))
            moreMenuItems.observe(this@RetailManagedFundAccountSummaryActivity, ShowListHandler(this@RetailManagedFundAccountSummaryActivity))
            bottomSheet.observe(this@RetailManagedFundAccountSummaryActivity, ShowMessageSheetHandler(this@RetailManagedFundAccountSummaryActivity))
        }

        val account = viewModel.accountSummaryProvider.accountFromIntent(intent)
        if (account == null) {
            // Without an account only the missing-account event fires and no summaries are loaded.
            viewModel.accountMissingEvent.value = null
        } else {
            // Stored first so that later search, menu and resume calls find the account.
            viewModel.account = account
            viewModel.loadAccountSummaries()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.account?.let {
            // Runs on every resume and sends the account name again as the screen message; nothing
            // is sent while the account is null.
            viewModel.messageEvent.value = it.name
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
