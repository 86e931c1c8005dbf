/*
 * Screen for an everyday account summary that gets AccountSummaryViewModel, attaches one handler
 * to each of its eight event streams, and draws AccountSummaryContent with Compose. Three result
 * launchers are registered up front, each paired with its own callback that receives this
 * activity. The view model is also added as a lifecycle observer, so it gets this activity's
 * lifecycle events.
 */
package nz.co.belretro.droidbanking.accountseveryday.account.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import dagger.hilt.android.AndroidEntryPoint
import feedback.ErrorEventHandler
import feedback.NotificationEventHandler
import feedback.RefreshReasonHandler
import feedback.RefreshRequestHandler
import navigation.BalanceEventHandler
import navigation.DetailEventHandler
import navigation.TransferEventHandler
import observers.AccountEventHandler
import results.AccountResultHandler
import summary.AccountSummaryViewModel
import nz.co.belretro.droidbanking.ui.BNZBaseActivity
import scaffold.ContentScaffold

@AndroidEntryPoint(ComponentActivity::class)
class EverydayAccountSummaryActivity : BNZBaseActivity() {
    /**
     * The lambdas delay reading viewModelStore and the factory until viewModel is first read,
     * which happens in onCreate after super.onCreate.
     */
    val viewModelLazy = ViewModelLazy(AccountSummaryViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })

    val viewModel: AccountSummaryViewModel
        get() = viewModelLazy.value

    /**
     * The launchers are created as field initializers, during construction, because
     * registerForActivityResult must be called before the activity reaches STARTED.
     */
    val accountLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AccountResultHandler(this, 2))

    val transferLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EverydayAccountTransferResultCallback(this, 2))

    val detailLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EverydayAccountDetailResultCallback(this, 2))
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With this activity as owner, events reach the handlers only while the activity is at
        // least STARTED, and the observers are removed when it is destroyed.
        viewModel.events.accountEvent.observe(this, Observer(AccountEventHandler(this)))
        viewModel.events.transferEvent.observe(this, Observer(TransferEventHandler(this, 2)))
        viewModel.events.detailEvent.observe(this, Observer(DetailEventHandler(this, 2)))
        viewModel.events.balanceEvent.observe(this, Observer(BalanceEventHandler(this, 3)))
        viewModel.events.errorEvent.observe(this, Observer(ErrorEventHandler(this, 4)))
        viewModel.events.notificationEvent.observe(this, Observer(NotificationEventHandler(this, 2)))
        viewModel.events.refreshReasonEvent.observe(this, Observer(RefreshReasonHandler(this, 2)))
        viewModel.events.refreshRequested.observe(this, Observer(RefreshRequestHandler(this, 3)))
        // Passes this activity's lifecycle events to the view model, so the view model must
        // implement LifecycleObserver.
        lifecycle.addObserver(viewModel)
        setContent { ContentScaffold(false, true) { AccountSummaryContent() } }
    }

}
