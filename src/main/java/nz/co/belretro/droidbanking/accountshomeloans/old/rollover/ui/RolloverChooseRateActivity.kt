/*
 * Shows the rollover rate-selection screen for a home loan account held in the session, binding
 * its layout to a view model. On create it wires up the link text and scroll behaviour, looks up
 * the account from the launch arguments, resets the loading and error flags, and starts two
 * coroutines that load rates and months. The view model's observables then drive the activity's
 * handler methods. A result from the review screen replaces the view model's form state. The
 * screen slides in from the bottom when it opens and slides out to the bottom when it finishes.
 */
package nz.co.belretro.droidbanking.accountshomeloans.old.rollover.ui

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import bindings.RolloverChooseRateBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import listeners.ScrollChangeListener
import loans.HomeLoanAccount
import navigation.ActivityArgumentsReader
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.accountshomeloans.old.rollover.logic.RolloverFormState
import nz.co.belretro.droidbanking.modules.addressables.AccountsEldaRexAddressable.RolloverActivity
import rollover.BundleReader
import rollover.RolloverChooseRateViewModel

@AndroidEntryPoint
class RolloverChooseRateActivity : Hilt_RolloverChooseRateActivity() {

    /**
     * Obtained through viewModels(), so the instance is scoped to this activity and is kept across
     * configuration changes.
     */
    private val viewModel: RolloverChooseRateViewModel by viewModels()

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: RolloverChooseRateBinding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        with(viewModel) {
            when {
                // Results from any other request code, or any result that is not OK (such as a
                // cancelled one), are ignored.
                requestCode != REQUEST_CODE_REVIEW || resultCode != Activity.RESULT_OK -> Unit

                // An OK review result that carries no intent is treated as an error and crashes
                // the activity.
                data == null -> throw IllegalArgumentException("The intent data are missing")

                else -> {
                    val extras = data.extras
                            ?: throw IllegalArgumentException("The intent bundle are missing")
                    // The parcelable stored under KEY_RESULT replaces formState entirely; if the
                    // extras bundle or the value is absent, an exception is thrown.
                    formState = BundleReader(extras).getParcelable<RolloverFormState>(KEY_RESULT)
                            ?: throw IllegalArgumentException("The state is missing")
                }
            }
        }
    }

    /**
     * Records a tracking event labelled "back" and sets closeEvent to null, instead of running the
     * default back handling.
     */
    override fun onBackPressed() {
        viewModel.trackRolloverBack("back")
        viewModel.closeEvent.value = null
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        viewBinding =
                DataBindingUtil.setContentView(this, R.layout.home_loan_old_rollover_choose_rate_activity)

        viewBinding.setViewModel(viewModel)
        // LinkMovementMethod lets the link spans in these texts react to taps. The same setup is
        // repeated for all four link views.
        viewBinding.firstLinkText.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.firstLinkText.setLinksClickable(true)
        viewBinding.secondLinkText.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.secondLinkText.setLinksClickable(true)
        viewBinding.thirdLinkText.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.thirdLinkText.setLinksClickable(true)
        viewBinding.fourthLinkText.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.fourthLinkText.setLinksClickable(true)
        // Plays the slide-in animation for this screen, with no animation for the screen it
        // covers.
        overridePendingTransition(R.anim.sg_slide_in_from_bottom, R.anim.sg_noanim)
        viewBinding.scrollView.setOnScrollChangeListener(ScrollChangeListener(this, 2))

        // The non-null assertion throws if the theme provides no action bar.
        val actionBar = supportActionBar!!
        actionBar.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.SG_LightBlueTint4, null)))
        window.statusBarColor = resources.getColor(R.color.SG_LightBlueTint4, null)

        val arguments = ActivityArgumentsReader.read<RolloverActivity.Arguments>(this)
        with(viewModel) {
            val enterpriseAccountId = arguments.enterpriseAccountId
            // When the session has expired, nothing is loaded and the loading flags are left
            // unchanged.
            if (!sessionRepository.isSessionExpired()) {
                val account = sessionRepository.findAccount(enterpriseAccountId)
                        ?: throw IllegalArgumentException("Account with id $enterpriseAccountId does not exist in session")
                // Any account that is not a home loan is rejected first, so the cast below cannot
                // fail.
                if (!account.isHomeLoan()) {
                    throw IllegalArgumentException("Account with id $enterpriseAccountId is not a home loan account")
                }
                val homeLoan = account as HomeLoanAccount
                // Both lists are marked as loading with no error, and their loaded markers are
                // cleared, before the jobs start.
                uiState.monthsLoading.set(true)
                uiState.ratesLoading.set(true)
                uiState.ratesError.set(false)
                uiState.monthsError.set(false)
                formState.account = homeLoan
                ratesLoaded = false
                monthsLoaded = false
                // Rates and months load in two independent coroutines in the view model's scope.
                // Their jobs are kept on the view model.
                ratesJob = scope.launch { loadRates(homeLoan) }
                monthsJob = scope.launch { loadMonths(homeLoan) }
            }
        }
        with(viewModel.observables) {
            // Each observer is tied to this activity's lifecycle, so it only receives updates
            // while the activity is started.
            accountsStatus.observe(this@RolloverChooseRateActivity, this@RolloverChooseRateActivity::handleCustomersLoadingState)
            eldaRexAccounts.observe(this@RolloverChooseRateActivity, this@RolloverChooseRateActivity::handleRolloverCustomersResponse)
            selectedCustomerState.observe(this@RolloverChooseRateActivity, this@RolloverChooseRateActivity::handleSelectedCustomer)
            selectedMonthsStatus.observe(this@RolloverChooseRateActivity, this@RolloverChooseRateActivity::handleMonthsLoadingState)
            monthsList.observe(this@RolloverChooseRateActivity, this@RolloverChooseRateActivity::handleMonthsResponse)
            selectedRatesStatus.observe(this@RolloverChooseRateActivity, this@RolloverChooseRateActivity::handleRatesLoadingState)
            ratesList.observe(this@RolloverChooseRateActivity, this@RolloverChooseRateActivity::handleRatesResponse)
            formState.observe(this@RolloverChooseRateActivity, this@RolloverChooseRateActivity::handleFormState)
            totalRollover.observe(this@RolloverChooseRateActivity, this@RolloverChooseRateActivity::handleTotalrollover)
            maxRolloverReached.observe(this@RolloverChooseRateActivity, this@RolloverChooseRateActivity::handleMaxRolloverReached)
            navigationEvent.observe(this@RolloverChooseRateActivity, this@RolloverChooseRateActivity::handleNavigationEvent)
        }

        title = ""
        supportActionBar?.setHomeAsUpIndicator(R.drawable.sg_icon_close_blue_24dp)
    }

    override fun onPause() {
        super.onPause()
        // The isFinishing check limits the slide-out animation to when the screen is closing, not
        // when another activity covers it.
        if (isFinishing) overridePendingTransition(R.anim.sg_noanim, R.anim.sg_slide_out_to_bottom)
    }

    companion object {

        /**
         * Matched in onActivityResult to recognise results that come from the review screen.
         */
        private const val REQUEST_CODE_REVIEW = 101

        /**
         * Extras key under which the review result delivers its RolloverFormState.
         */
        private const val KEY_RESULT = "KS"
    }
}
