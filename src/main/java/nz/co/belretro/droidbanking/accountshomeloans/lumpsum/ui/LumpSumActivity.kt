/*
 * Lets the user pay a lump sum into a home loan from one of their accounts. onCreate inflates a
 * data-bound layout, gets the LumpSumViewModel and connects each of its event streams to a handler
 * that acts on this activity, so the view model drives the screen through those events. On first
 * setup it builds the list of source-account cells and fills the shared form fields: the from
 * tile, the to tile and the amount. A chosen source account comes back through resultLauncher as a
 * cell position and is stored as viewModel.fromAccountIndex, an index into viewModel.accounts.
 * Cancel and back both report CANCEL_BUTTON_PRESSED before the screen closes.
 */
package nz.co.belretro.droidbanking.accountshomeloans.lumpsum.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.bundle.CellModelArgs
import app.rollover.databinding.HomeLoanLumpSumActivityBinding
import app.di2.ActivityInjector
import text.filter.DecimalInputFilter
import text.filter.MaxLengthFilter
import javax.inject.Inject
import listeners.AccountSelectionListener
import logging.Logger
import app.feed.actions.ActivityUtils
import nz.co.belretro.droidbanking.accountsEldaRex.R
import nz.co.belretro.droidbanking.accountshomeloans.lumpsum.logic.LumpSumViewModel
import nz.co.belretro.droidbanking.accountshomeloans.lumpsum.logic.LumpSumViewModel.UserAction.CANCEL_BUTTON_PRESSED
import nz.co.belretro.droidbanking.accountshomeloans.lumpsum.logic.LumpSumViewModel.UserAction.FROM_ACCOUNT_SELECTION
import nz.co.belretro.droidbanking.domain.Resource
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.features.itempicker.logic.providers.contracts.IAccountWarningProvider
import nz.co.belretro.droidbanking.modules.addressables.AccountsEldaRexAddressable
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel
import nz.co.belretro.droidbanking.styleguide.cells.sectionlinebreak.SGCellSectionLineBreakModel
import nz.co.belretro.droidbanking.styleguide.cells.spacer.SGCellSpacerModel
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import assessment.views.AddPanelHandler
import assessment.views.ArrearsAssessmentPanel
import assessment.views.AssessmentView
import assessment.views.BindingRefreshHandler
import assessment.views.DismissSheetHandler
import assessment.views.FinishWithResultHandler
import assessment.views.HideKeyboardHandler
import assessment.views.LaunchIntentHandler
import assessment.views.SetSheetMessageHandler
import assessment.views.SetSheetParametersHandler
import assessment.views.SetTitleHandler
import assessment.views.ShowAlertDialogHandler
import assessment.views.ShowConfirmationSheetHandler
import assessment.views.StandardAssessmentPanel
import assessment.views.UpdateConfirmationSheetHandler
import assessment.views.VisibleScrollListener

@StabilityInferred(parameters = 0)
class LumpSumActivity : BNZLoggedInActionBarActivity() {

    /**
     * Assigned in onCreate, so nothing may read it before then, including the resultLauncher
     * callback.
     */
    @Suppress("LateinitUsage")
    internal lateinit var viewModel: LumpSumViewModel

    @Suppress("LateinitUsage")
    internal lateinit var binding: HomeLoanLumpSumActivityBinding

    /**
     * Injection runs while the activity is being constructed, so injected members are already set
     * when onCreate runs.
     */
    init {
        ActivityInjector.get().inject(this)
    }

    /**
     * Registering as a property initialiser means the launcher exists before the activity starts,
     * which registerForActivityResult requires.
     */
    internal val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Logger.tree.debug("LumpsSumViewModel: onActivityResult %s", result.resultCode)
            // Only a RESULT_OK result with data is handled; a cancelled picker leaves the current
            // selection unchanged.
            if (Activity.RESULT_OK == result.resultCode && result.data != null) {
                result.data?.let {
                    val selectedAccountModel = CellModelArgs(it, 0).cellModel as SGCellFlexiModel
                    selectedAccountModel.position.let { accountIndex ->
                        val selectedAccountChanged = viewModel.fromAccountIndex != accountIndex
                        viewModel.fromAccountIndex = accountIndex
                        Logger.tree.debug(
                            "LumpsSumViewModel: Logging lump sum payment - FromAccount - for home loan account %s",
                            viewModel.homeLoanAccount().getDisplayName()
                        )
                        // The view model is only told about a change. If index 2 is selected and
                        // position 2 is picked again, nothing happens beyond the log line.
                        if (selectedAccountChanged) {
                            viewModel.handleAction(FROM_ACCOUNT_SELECTION, null)
                        }
                    }
                }
            }
        }

    /**
     * Reports the cancel first, then finishes with the RESULT_CANCELED set in onCreate unless a
     * result was set since.
     */
    fun onCancelButtonPressed() {
        viewModel.handleAction(CANCEL_BUTTON_PRESSED, null)
        finish()
    }

    /**
     * The same cancel report as the cancel button, before the default back handling.
     */
    override fun onBackPressed() {
        viewModel.handleAction(CANCEL_BUTTON_PRESSED, null)
        super.onBackPressed()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent and then set as the content view, so the binding owns the
        // whole screen.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.home_loan_lump_sum_activity,
            null,
            false
        )
        setContentView(binding.root)
        // Scoped to this activity, so the same view model survives recreation. That is why setup
        // below is guarded by initialised.
        viewModel = ViewModelProvider(this, viewModelFactory).get(LumpSumViewModel::class.java)
        lifecycle.addObserver(viewModel)
        binding.viewModel = viewModel
        // Every handler is registered with this activity as lifecycle owner and receives this
        // activity to act on.
        viewModel.events.setTitle.observe(this, SetTitleHandler(this))
        viewModel.events.hideKeyboard.observe(this, HideKeyboardHandler(this))
        viewModel.events.finishWithResult.observe(this, FinishWithResultHandler(this))
        viewModel.events.launchIntent.observe(this, LaunchIntentHandler(this))
        viewModel.events.showAlertDialog.observe(this, ShowAlertDialogHandler(this))
        viewModel.events.updateConfirmationSheet.observe(
            this,
            UpdateConfirmationSheetHandler(this)
        )
        viewModel.events.setSheetMessage.observe(this, SetSheetMessageHandler(this))
        viewModel.events.setSheetParameters.observe(this, SetSheetParametersHandler(this))
        viewModel.events.dismissSheet.observe(this, DismissSheetHandler(this))
        viewModel.events.showConfirmationSheet.observe(this, ShowConfirmationSheetHandler(this))
        viewModel.events.bindingRefresh.observe(this, BindingRefreshHandler(this))
        viewModel.events.addPanel.observe(this, AddPanelHandler(this))

        val arguments =
            ActivityUtils.requireActivityExtras(
                this
            ) as AccountsEldaRexAddressable.LumpSumActivity.Arguments

        val homeLoanEnterpriseAccountId = arguments.homeLoanEnterpriseAccountId
        // While the repository is loading, all setup below is skipped. The action bar, result,
        // scroll listener and transition after it still run.
        if (!viewModel.accountRepository.isLoading()) {
            // After recreation the kept view model already holds its cells and form, so they are
            // not rebuilt.
            if (viewModel.initialised) {
                Logger.tree.debug(
                    "LumpsSumViewModel: already initialised - $homeLoanEnterpriseAccountId"
                )
            } else {
                viewModel.homeLoanAccountId = homeLoanEnterpriseAccountId
                viewModel.dataSourceHolder.register(viewModel)
                viewModel.initialised = true

                val glide = viewModel.imageLoader

                glide.setImageDimension(nz.co.belretro.droidbanking.R.dimen.SG_Cell_ImageCornerRadius)

                // Both lists are cleared together so that cell positions and account indexes start
                // aligned.
                viewModel.cellModels.clear()
                viewModel.accounts.clear()

                // Counts only accepted accounts. With three permitted accounts where the middle
                // one is inactive, the cells get positions 0 and 1, and accounts holds the same
                // two.
                var index = 0
                // Product codes of accounts that cannot fund a lump sum payment
                val excludedCodes = listOf("TCA", "SNT", "CFS", "GRP", "PFP", "TBP")
                viewModel.accountRepository.getResourceState(Resource.AccountPermission.ACCOUNT_PERMISSION_FUNDSTRANSFER_FROM)
                    ?.filter { sourceAccount ->
                        val accountInUse =
                            sourceAccount.isActive && !excludedCodes.contains(sourceAccount.productCode)
                        accountInUse
                    }
                    ?.forEach { sourceAccount ->
                        viewModel.cellModels.add(
                            SGCellFlexiModel().apply {
                                this.position = index++
                                subtitleText.set(sourceAccount.nickname ?: "")
                                detailText.set(sourceAccount.getDisplayName())
                                valueText.set(viewModel.formatBalance(sourceAccount, false))
                                leadingVisible.set(false)
                                style.image.set(glide.loadImage(sourceAccount.logoUrl))
                                visible = true

                                backgroundDrawableRes.set(nz.co.belretro.droidbanking.R.drawable.borderless_button_ripple_background_dn)
                                val warning =
                                    viewModel.warningProvider.getWarningForAccountAndType(
                                        sourceAccount,
                                        IAccountWarningProvider.WarningType.PAYMENTS_FROM
                                    )
                                // The warning line is shown only when the provider returns
                                // text.
                                if (warning.isNotEmpty()) {
                                    leadingText.set(warning)
                                    leadingTextColor.set(nz.co.belretro.droidbanking.R.color.SG_DN_TextColor_Warning)
                                }
                            }
                        )
                        // Added in the same order as its cell, which keeps position and list index
                        // equal.
                        viewModel.accounts.add(sourceAccount)
                    }
                // The spacer and line break come after the account cells and carry no position.
                viewModel.cellModels.add(SGCellSpacerModel().apply { spacerSize.set(nz.co.belretro.droidbanking.R.dimen.SG_Space2_5) })
                viewModel.cellModels.add(SGCellSectionLineBreakModel())

                // Only home loans with a lump sum link allow lump sum payments
                val lumpSumLink = viewModel.homeLoanDetail.value.loanLinks?.lumpSumAssessment
                // Without the link, the error is reported, pageState is set to 0 and the form is
                // left unset.
                if (lumpSumLink == null) {
                    val error =
                        IllegalArgumentException("Account with id $homeLoanEnterpriseAccountId does not allow lumpsum payments")
                    viewModel.errorReporter.logError(error)
                    viewModel.pageState.value = 0
                } else {
                    viewModel.formFields.run {
                        // With no eligible accounts the from tile cannot be used. Otherwise it
                        // starts with no selection.
                        if (viewModel.accounts.isEmpty()) {
                            fromTile.disable()
                        } else {
                            fromTile.clearSelection()
                        }

                        val context = viewModel.context
                        fromTile.title.set(context.getString(R.string.HomeLoan_LumpSum_Button_From_Account))
                        val placeHolderText =
                            context.getString(R.string.HomeLoan_LumpSum_Button_Select_Account)
                        fromTile.placeholderText.set(placeHolderText)

                        fromTile.tileClickListener = AccountSelectionListener(viewModel)
                        // Preselects the from account passed in the arguments. indexOf gives -1 if
                        // that account was filtered out; if the repository has no such account,
                        // the index is left as it was.
                        arguments.fromAccountEnterpriseAccountId?.let { fromAccountId ->
                            viewModel.accountRepository.getAccountById(fromAccountId)?.let {
                                viewModel.fromAccountIndex =
                                    viewModel.accounts.indexOf(it)
                            }
                        }

                        // The to tile is always bound to the home loan being paid.
                        toTile.run {
                            clearSelection()
                            title.set(context.getString(R.string.HomeLoan_LumpSum_Button_To_Account))
                            viewModel.bindAccountTile(this, viewModel.homeLoanAccount(), false)
                        }

                        amountForm.run {
                            label.set("0.00")
                            text.set(context.getString(R.string.HomeLoan_LumpSum_Label))
                            // Input filters run in array order: the length limit, then the decimal
                            // rules.
                            filters.set(
                                arrayOf<InputFilter>(
                                    MaxLengthFilter(13),
                                    DecimalInputFilter(10, 2, true)
                                )
                            )
                            keyboardInputType.set(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
                            imeOptions.set(EditorInfo.IME_ACTION_DONE)
                            // The callback is attached before the arrears default is set, so
                            // filling in that default goes through the same callback as a typed
                            // amount.
                            value.addOnPropertyChangedCallback(viewModel.amountChangedCallback)
                            enableDarkMode()
                            // Add default amount for arrears
                            viewModel.homeLoanDetail.value.arrears?.also {
                                // Hides the currency, separators and sign but keeps the fraction
                                // digits, giving a plain number such as "1234.50" for the field.
                                val defaultArrears = it.total.format(
                                    Money.CurrencyCodePrefix.Hide,
                                    Money.CurrencyPrefix.Hide,
                                    Money.CurrencySuffix.Hide,
                                    Money.ThousandsSeparator.Hide,
                                    Money.NegativeAmountSymbol.Hide,
                                    Money.FractionalDigits.Show
                                )
                                Logger.tree.debug("LumpsSumViewModel: LumpSumAmountChanged: arrears amount $defaultArrears")
                                value.set(defaultArrears)
                            }
                        }
                    }

                    // Clears earlier form errors before the assessment panel is chosen.
                    viewModel.formErrors.value = null
                    // An arrears assessment gets its own panel. The panel's listener is handed to
                    // the view model so assessment results reach it, and the panel is published
                    // through assessmentPanel.
                    val assessmentView: AssessmentView = if (viewModel.isArrearsAssessment()) {
                        ArrearsAssessmentPanel(this)
                    } else {
                        StandardAssessmentPanel(this)
                    }
                    viewModel.assessmentListener = assessmentView.assessmentListener
                    viewModel.assessmentPanel.value = assessmentView
                }
            }
        }
        // Runs on every create, including when setup was skipped.
        supportActionBar?.setHomeAsUpIndicator(nz.co.belretro.droidbanking.R.drawable.vector_button_top_cancel_circle_icon_off_dn)
        // The default result is cancelled, so leaving by any path without an explicit result
        // reports a cancel.
        setResult(Activity.RESULT_CANCELED)

        val mainScrollView = binding.scrollView
        // Called on every layout pass of the scroll view, not once.
        mainScrollView.viewTreeObserver.addOnGlobalLayoutListener(
            VisibleScrollListener(
                this
            )
        )
        // Pairs with onPause: the screen slides in from the bottom here and slides out to the
        // bottom there.
        overridePendingTransition(
            nz.co.belretro.droidbanking.R.anim.sg_slide_in_from_bottom,
            nz.co.belretro.droidbanking.R.anim.sg_noanim
        )
    }

    public override fun onPause() {
        super.onPause()
        // Runs on every pause, so the slide-out applies both when finishing and when another
        // screen covers this one.
        overridePendingTransition(
            nz.co.belretro.droidbanking.R.anim.sg_noanim,
            nz.co.belretro.droidbanking.R.anim.sg_slide_out_to_bottom
        )
    }
}
