/*
 * Hosts a change-repayment flow for a business term loan. It binds a MeldaVexViewModel to the
 * layout, routes each view model event to a matching action object, and on first creation checks
 * the account named in the launch arguments. Depending on that account, it records an error,
 * starts loading repayment limits behind a spinner, or shows details already loaded. An assessment
 * panel is added to the content frame and passes its listener to the view model, and both back and
 * up navigation tell the view model before the screen closes.
 */
package nz.co.belretro.droidbanking.telsara.meldavex.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import app.meldavex.AnimateRootTransitionAction
import app.meldavex.MeldaVexStandardAssessmentPanel
import app.meldavex.DismissConfirmationSheetAction
import app.meldavex.FinishWithResultAction
import app.meldavex.SetTitleAction
import app.meldavex.ShowConfirmationAction
import app.meldavex.ShowDialogAction
import app.meldavex.UpdateSheetButtonsAction
import app.meldavex.UpdateSheetMessageAction
import app.meldavex.UpdateSheetStatusAction

import telsara.databinding.MeldaVexBinding

import app.injection.PersonalDaggerHelper

import extras.requireActivityExtras

import javax.inject.Inject

import kotlinx.coroutines.launch

import app.locale.ContextLocaleProvider

import logging.Logger

import nz.co.belretro.droidbanking.telsaRa.R
import nz.co.belretro.droidbanking.telsara.meldavex.logic.MeldaVexViewModel
import nz.co.belretro.droidbanking.domain.accounts.types.TermLoanAccount
import nz.co.belretro.droidbanking.modules.addressables.TelsaRaAddressable
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity

import app.repayment.loadChangeRepaymentLimits
import app.repayment.uiInitialised

class MeldaVexActivity : BNZLoggedInActionBarActivity() {

    /**
     * Injection happens in init because attachBaseContext, which reads
     * languageConfigurationProvider, runs before onCreate.
     */
    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    @Inject lateinit var languageConfigurationProvider: ContextLocaleProvider

    lateinit var binding: MeldaVexBinding
    private lateinit var viewModel: MeldaVexViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, then set as the content view; the binding is kept for later
        // access to its views.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.change_repayments_activity, null, false)
        setContentView(binding.root)
        // factory comes from the base activity. The provider returns the same view model across
        // configuration changes, which is why the initialised flag below lives on it.
        viewModel = ViewModelProvider(this, factory).get(MeldaVexViewModel::class.java)
        // Registers the view model as a lifecycle observer so its lifecycle-annotated methods run
        // with this activity.
        lifecycle.addObserver(viewModel)
        binding.viewModel = viewModel
        binding.amountStepper.ownerRootView = binding.root as ViewGroup

        // Each observer is tied to this activity's lifecycle, so it is dropped on destroy and
        // added again by the next onCreate.
        viewModel.events.run {
            setTitle.observe(this@MeldaVexActivity, SetTitleAction(this@MeldaVexActivity))
            finishWithResult.observe(this@MeldaVexActivity, FinishWithResultAction(this@MeldaVexActivity))
            animateRootTransition.observe(this@MeldaVexActivity, AnimateRootTransitionAction(this@MeldaVexActivity))
            showDialog.observe(this@MeldaVexActivity, ShowDialogAction(this@MeldaVexActivity))
            showConfirmation.observe(this@MeldaVexActivity, ShowConfirmationAction(this@MeldaVexActivity))
            updateSheetMessage.observe(this@MeldaVexActivity, UpdateSheetMessageAction(this@MeldaVexActivity))
            dismissConfirmationSheet.observe(this@MeldaVexActivity, DismissConfirmationSheetAction(this@MeldaVexActivity))
            updateSheetStatus.observe(this@MeldaVexActivity, UpdateSheetStatusAction(this@MeldaVexActivity))
            updateSheetButtons.observe(this@MeldaVexActivity, UpdateSheetButtonsAction(this@MeldaVexActivity))
        }

        val meldaVexArgs = requireActivityExtras<TelsaRaAddressable.MeldaVexActivity.Arguments>()
        val accountHash = meldaVexArgs.accountHash

        with(viewModel) {
            // Setup runs once per view model; a recreated activity only logs, rebinds events and
            // adds a new panel.
            if (initialised) {
                Logger.tree.log("MeldaVexViewModel: already initialised - ${loanAccount.accountHash.hashCode()}")
            } else {
                initialised = true
                val account = session.getAccountByHash(accountHash)

                if (account == null) {
                    errorLogger.logError(IllegalArgumentException("Account with id $accountHash does not exist in session"))
                    errorState.value = 0
                } else if (!account.isBusinessLoan) {
                    errorLogger.logError(IllegalArgumentException("Account with id $accountHash is not a business first loan account"))
                    errorState.value = 0
                } else {
                    // Business loans are taken to be TermLoanAccount here; the cast throws if one
                    // is not.
                    account as TermLoanAccount
                    loanAccount = account

                    // An account whose repayment frequency code is null or empty cannot change
                    // repayments.
                    val frequency = account.repayment?.frequencyCode?.code

                    if (frequency.isNullOrEmpty()) {
                        errorLogger.logError(IllegalArgumentException("Account with id $accountHash does not allow change repayment"))
                        errorState.value = 0
                    } else if (loanAccount.frequencyPayment == null) {
                        errorLogger.logError(IllegalArgumentException("Account with id $accountHash does not have a frequency payment"))
                        errorState.value = 0
                    } else if (account.pendingRepayment == null) {
                        with (viewModel) {
                            if (spinnerJob == null) {
                                Logger.tree.log("MeldaVexViewModel: Showing the spinner")
                                loadingState.value = null
                                contentType = MeldaVexViewModel.ContentType.LoadingStatusPanel
                                spinnerJob = uiScope.launch { loadChangeRepaymentLimits(account) }
                            }
                            // Launched every time this branch runs, whether or not a new load was
                            // started.
                            uiScope.launch { uiInitialised() }
                        }
                    } else {
                        Logger.tree.log("MeldaVexViewModel: Change repayment details already loaded for business loan accountHash:${account.accountHash}")
                        // A pending repayment already on the account means the details exist, so
                        // they are shown without loading.
                        viewModel.showLoadedDetails()
                    }
                }
            }
        }

        // The panel supplies the listener the view model reports assessment results to
        val assessmentPanel = MeldaVexStandardAssessmentPanel(this)
        // Replaced on every onCreate, so the view model reports to the panel of the current
        // activity.
        viewModel.assessmentListener = assessmentPanel.assessmentListener
        binding.contentFrame.addView(assessmentPanel)

        supportActionBar?.setHomeAsUpIndicator(R.drawable.back_arrow_image)
        // The activity reports a cancelled result unless a later setResult call replaces it before
        // finishing.
        setResult(Activity.RESULT_CANCELED)
    }

    /**
     * The view model is told first, then the default back handling closes the activity.
     */
    override fun onBackPressed() {
        viewModel.navigateBack()
        super.onBackPressed()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(languageConfigurationProvider.wrap(newBase))
    }

    /**
     * Up navigation finishes directly instead of going through back handling, after the same view
     * model call.
     */
    override fun navigateUp() {
        viewModel.navigateBack()
        finish()
    }
}
