/*
 * Hosts the credit card account summary screen. Construction takes a language provider and a view
 * model factory from a shared component, which is created on first use; onCreate then builds the
 * view model, binds one handler per screen LiveData and sets the Compose content. Results come
 * back through three registered launchers or through onActivityResult, and both paths pass wallet
 * results to the view model's googleWalletManager. The view model is lateinit, so every launcher
 * callback and onActivityResult relies on onCreate having run first. onResume and the account
 * launcher re-read the account, so changes made on other screens show up when the user returns.
 */
package nz.co.belretro.droidbanking.syrenor.account.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.creditcard.AppService
import app.creditcard.CreditCardComponentHolder
import app.creditcard.CreditCardComponentImpl
import app.creditcard.CreditCardModule
import app.android.AndroidFrameworkFactory
import handlers.AccountDetailsHandler
import handlers.BalanceHandler
import handlers.CardStatusHandler
import handlers.DetailsHandler
import handlers.ErrorHandler
import handlers.HeaderHandler
import handlers.LoadingHandler
import handlers.RewardHandler
import handlers.StatementHandler
import handlers.TransactionModeHandler
import handlers.TransactionSummaryHandler
import app.injection.PersonalDaggerHelper
import kotlinx.coroutines.launch
import app.language2.LanguageConfigurationProvider
import nz.co.belretro.droidbanking.syrenor.account.logic.CreditCardAccountSummaryViewModel
import nz.co.belretro.droidbanking.domain.accounts.types.CreditCardAccount
import syrenor.summary.LoadingInFullScreenState
import syrenor.summary.OnPaymentsResultCoroutine
import app.theme2.AppTheme
import dagger.internal.Preconditions

class CreditCardAccountSummaryActivity : AppCompatActivity() {

    companion object {
        /**
         * Request code for which onActivityResult clears the error and ends full-screen loading
         * before it forwards the result to googleWalletManager.
         */
        const val REQUEST_CODE_UPDATE = 256

        /**
         * Request code whose result goes straight to googleWalletManager with no other state
         * change.
         */
        const val REQUEST_CODE_LOGIN = 333
    }

    /**
     * Assigned in init rather than onCreate because attachBaseContext, which runs before onCreate,
     * already needs it.
     */
    val languageConfigurationProvider: LanguageConfigurationProvider

    val eventQueue = AndroidFrameworkFactory()

    val viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: CreditCardAccountSummaryViewModel

    /**
     * Registered at construction, because AndroidX only allows registering before the activity is
     * started. An OK result is forwarded with the fixed code 777, the same code onActivityResult
     * matches below; any other result reopens the customer details.
     */
    val transactionResultLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            val data = result.data
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.googleWalletManager.onActivityResult(
                    777,
                    result.resultCode,
                    data
                )
            } else {
                viewModel.googleWalletManager.showCustomerDetails()
            }
        }

    /**
     * Only an OK result sets isRefreshing; a cancelled result leaves the screen as it is.
     */
    val refreshLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.isRefreshing = true
            }
        }

    /**
     * Ignores the returned result and re-reads the account; a null or non-credit-card account
     * leaves creditCardAccount unchanged.
     */
    val accountLauncher =
        registerForActivityResult(StartActivityForResult()) {
            val account = viewModel.findAccount()
            if (account is CreditCardAccount) {
                viewModel.creditCardAccount = account

                // Payments are loaded only when the refreshed account has none yet, and the work
                // runs on viewModelScope, so it is tied to the view model's lifetime rather than
                // to this callback.
                if (!account.hasPayments()) {
                    viewModel.viewModelScope.launch { OnPaymentsResultCoroutine(this, viewModel).run() }
                }
            }
        }

    init {
        // The shared component is created on first use and then supplies the dependencies
        if (CreditCardComponentHolder.sharedComponent == null) {
            CreditCardComponentHolder.sharedComponent = CreditCardComponentImpl(
                CreditCardModule(),
                PersonalDaggerHelper.getPersonalDaggerInterface2()
            )
        }
        // The elvis branch cannot be reached after the block above, but it turns the nullable
        // holder value into a non-null service.
        val service = CreditCardComponentHolder.sharedComponent
            ?: throw IllegalStateException("Error getting " + AppService::class.java.name)

        val provider = service.appComponent.languageConfigurationProvider()
        // Fails fast if the component returns no provider, before the provider is stored and later
        // used by attachBaseContext.
        Preconditions.checkNotNull(provider)
        languageConfigurationProvider = provider
        viewModelFactory = service.viewModelFactoryProvider.get()
    }

    override fun attachBaseContext(newBase: Context) {
        // Every base context this activity gets passes through languageConfigurationProvider.wrap
        // first.
        super.attachBaseContext(languageConfigurationProvider.wrap(newBase))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val customerDetails = viewModel.googleWalletManager
        when (requestCode) {
            CreditCardAccountSummaryActivity.REQUEST_CODE_LOGIN ->
                customerDetails.onActivityResult(requestCode, resultCode, data)
            CreditCardAccountSummaryActivity.REQUEST_CODE_UPDATE -> {
                viewModel.clearError()
                viewModel.updateLoadingInFullScreenState(
                    LoadingInFullScreenState(false, "")
                )
                customerDetails.onActivityResult(requestCode, resultCode, data)
            }
            // Mirrors transactionResultLauncher: an OK result is forwarded and any other result
            // reopens the customer details. Request codes that match no branch are ignored.
            777 ->
                if (resultCode == RESULT_OK) {
                    customerDetails.onActivityResult(requestCode, resultCode, data)
                } else {
                    customerDetails.showCustomerDetails()
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this activity, so a configuration change returns the same view model instance.
        // Each observer below is bound with this activity as lifecycle owner, so it gets values
        // only while the activity is started and is removed when the activity is destroyed.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(CreditCardAccountSummaryViewModel::class.java)

        // region Observers
        viewModel.screenLiveData.header.observe(
            this,
            FunctionObserver(HeaderHandler(this))
        )

        viewModel.screenLiveData.balance.observe(
            this,
            FunctionObserver(BalanceHandler(this))
        )

        viewModel.screenLiveData.cardStatus.observe(
            this,
            FunctionObserver(CardStatusHandler(this))
        )

        viewModel.screenLiveData.reward.observe(
            this,
            FunctionObserver(RewardHandler(this))
        )

        viewModel.screenLiveData.statement.observe(
            this,
            FunctionObserver(StatementHandler(this))
        )

        viewModel.screenLiveData.details.observe(
            this,
            FunctionObserver(DetailsHandler(this))
        )

        viewModel.screenLiveData.error.observe(
            this,
            FunctionObserver(ErrorHandler(this))
        )

        viewModel.screenLiveData.loading.observe(
            this,
            FunctionObserver(LoadingHandler(this))
        )

        viewModel.screenLiveData.transactionMode.observe(
            this,
            FunctionObserver(TransactionModeHandler(this))
        )

        viewModel.screenLiveData.transactionSummary.observe(
            this,
            FunctionObserver(TransactionSummaryHandler(this))
        )

        viewModel.screenLiveData.accountDetails.observe(
            this,
            FunctionObserver(AccountDetailsHandler(this))
        )
        // endregion

        lifecycle.addObserver(viewModel)

        // The content is wrapped in AppTheme and receives this activity, whose viewModel has been
        // assigned by this point.
        setContent {
            AppTheme {
                CreditCardAccountSummaryContent(this)
            }
        }
    }

    /**
     * Runs on every return to the screen: a credit card account is passed to the view model, and
     * anything else, null included, clears accountLiveData.
     */
    override fun onResume() {
        super.onResume()
        val account = viewModel.findAccount()
        if (account is CreditCardAccount) {
            viewModel.updateAccount(account)
        } else {
            viewModel.accountLiveData.value = null
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Window styling on focus gain or loss is left to WindowStyler.
        nz.co.belretro.droidbanking.util.WindowStyler.onFocusChanged(window, hasFocus)
    }
}
