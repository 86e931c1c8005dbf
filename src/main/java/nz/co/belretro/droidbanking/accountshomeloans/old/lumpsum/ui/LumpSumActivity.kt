/*
 * Sets up a lump-sum payment screen for a home loan by inflating a data-bound layout, connecting
 * it to a LumpSumViewModel and wiring each view-model event to a handler. On first creation it
 * fills the view model's cell list and a parallel fromAccounts list with eligible paying accounts.
 * If the loan has a lump-sum link, it then configures the from, to and amount form fields and
 * picks a primary or fallback assessment. An initialised flag on the view model keeps this setup
 * from running again when the activity is recreated. Cancel and back both report a cancel action
 * to the view model before the screen closes.
 */
package nz.co.belretro.droidbanking.accountshomeloans.old.lumpsum.ui

import android.app.Activity
import android.os.Bundle
import android.text.InputFilter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import bindings.HomeLoanOldLumpSumActivityBinding
import callbacks.ActivityResultHandler
import emptystate.EmptyStateObserverB
import emptystate.EmptyStateObserverC
import handlers.ActivityResultEventHandler
import handlers.AssessmentFinishedHandler
import inputfilters.DecimalInputFilter
import inputfilters.MaxLengthInputFilter
import itempickers.ItemPickerClickHandler
import lumpsum.FromAccountClickListener
import lumpsum.LumpSumViewModel
import lumpsumui.Assessment
import lumpsumui.ConfirmPaymentHandler
import lumpsumui.FallbackAssessment
import lumpsumui.FeeLearnMoreHandler
import lumpsumui.KeyboardLayoutListener
import lumpsumui.KeyboardOpenHandler
import lumpsumui.PrimaryAssessment
import lumpsumui.TextFieldFocusHandler
import navigation.ActivityArgumentsReader
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.Resource
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.features.itempicker.logic.providers.contracts.IAccountWarningProvider
import nz.co.belretro.droidbanking.modules.addressables.AccountsEldaRexAddressable
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel
import nz.co.belretro.droidbanking.styleguide.cells.sectionlinebreak.SGCellSectionLineBreakModel
import nz.co.belretro.droidbanking.styleguide.cells.spacer.SGCellSpacerModel
import reloading.ReloadHandler
import results.FinishForResultHandler
import results.ItemPickerResultHandler

@StabilityInferred(parameters = 0)
class LumpSumActivity : Hilt_LumpSumActivity() {

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Scoped to this activity by viewModels(), so the same instance survives configuration
     * changes. That is why onCreate checks its initialised flag.
     */
    private val viewModel: LumpSumViewModel by viewModels()

    override fun onCancel() {
        viewModel.handleUserAction(LumpSumViewModel.UserAction.CANCEL_BUTTON_PRESSED, null)
        finish()
    }

    /**
     * Back is reported to the view model as the same cancel action the cancel button sends.
     */
    override fun onBackPressed() {
        viewModel.handleUserAction(LumpSumViewModel.UserAction.CANCEL_BUTTON_PRESSED, null)
        super.onBackPressed()
    }

    private lateinit var binding: HomeLoanOldLumpSumActivityBinding

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches the started state.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 2))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before setViewModel and before contentLayout is used at the
        // end of onCreate.
        binding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater,
            R.layout.home_loan_old_lump_sum_activity,
            null,
            false,
        ) as HomeLoanOldLumpSumActivityBinding
        setContentView(binding.root)

        // Lets the view model receive this activity's lifecycle callbacks, so it must be a
        // lifecycle observer.
        lifecycle.addObserver(viewModel)
        binding.setViewModel(viewModel)

        // Each event stream is observed with this activity as lifecycle owner, and each handler is
        // given the activity so it can act on it.
        viewModel.events.let { events ->
            events.finishActivityForResult.observe(this, FinishForResultHandler(this, 2))
            events.itemPickerCellClicked.observe(this, ItemPickerClickHandler(this, 1))
            events.itemPickerResult.observe(this, ItemPickerResultHandler(this, 1))
            events.assessmentFinished.observe(this, AssessmentFinishedHandler(this, 2))
            events.confirmPaymentClicked.observe(this, ConfirmPaymentHandler(this))
            events.keyboardIsOpen.observe(this, KeyboardOpenHandler(this))
            events.reloadClicked.observe(this, ReloadHandler(this, 3))
            events.feeLearnMoreButtonClicked.observe(this, FeeLearnMoreHandler(this))
            events.activityResultEvent.observe(this, ActivityResultEventHandler(this, 2))
            events.textFieldFocused.observe(this, TextFieldFocusHandler(this))
            events.emptyStateRefreshButton.observe(this, EmptyStateObserverB(this, 4))
            events.contactUsPressed.observe(this, EmptyStateObserverC(this, 4))
        }
        val arguments: AccountsEldaRexAddressable.LumpSumActivity.Arguments = ActivityArgumentsReader.getArguments(this)

        val homeLoanEnterpriseAccountId = arguments.homeLoanEnterpriseAccountId
        val accountsProvider = viewModel.accountsProvider
        // When the accounts provider is unavailable, the whole form setup is skipped, but the
        // action bar, result, layout listener and transition below still run.
        if (!accountsProvider.isUnavailable()) {
            // On recreation the view model already holds its cells and form state, so rebuilding
            // is skipped and the existing lists are kept.
            if (viewModel.initialised) {
                m90.a_2.a.b("LumpsSumViewModel: already initialised - $homeLoanEnterpriseAccountId")
            } else {
                viewModel.homeLoanEnterpriseAccountId = homeLoanEnterpriseAccountId
                viewModel.listenerRegistry.register(viewModel)
                viewModel.initialised = true
                val imageProvider = viewModel.accountImageProvider
                imageProvider.setCornerRadius(R.dimen.SG_Cell_ImageCornerRadius)
                val cellModels = viewModel.cellModels
                // Both lists are cleared first so they stay in step: index i of fromAccounts is
                // the account behind the ith account cell.
                cellModels.clear()
                val fromAccounts = viewModel.fromAccounts
                fromAccounts.clear()

                // Product codes of accounts that cannot be used to pay a lump sum
                val excludedProductCodes = listOf("TCA", "SNT", "CFS", "GRP", "PFP", "TBP")
                val accounts = accountsProvider.getAccountsWithPermission(
                    Resource.AccountPermission.ACCOUNT_PERMISSION_FUNDSTRANSFER_FROM,
                )
                if (accounts != null) {
                    // position counts only accepted accounts, so it equals the account's index in
                    // fromAccounts. For example, accounts [A active, B inactive, C active] give A
                    // position 0 and C position 1.
                    var position = 0
                    for (account in accounts) {
                        if (account.isActive() && !excludedProductCodes.contains(account.productCode)) {
                            val model = SGCellFlexiModel()
                            model.position = position
                            model.title.set(account.nickname ?: "")
                            model.subtitle.set(account.getDisplayNumber())
                            model.detail.set(viewModel.formatBalance(account, false))
                            model.selected.set(false)
                            model.icon.image.set(imageProvider.getImage(account.imageKey))
                            model.clickable = true
                            model.background.set(R.drawable.borderless_button_ripple_background_dn)
                            // An empty string means no warning. Only a non-empty one sets the
                            // cell's warning text and color.
                            val warning: String = viewModel.accountWarningProvider.getWarningForAccountAndType(
                                account,
                                IAccountWarningProvider.WarningType.PAYMENTS_FROM,
                            )
                            if (warning.isNotEmpty()) {
                                model.warning.set(warning)
                                model.warningColor.set(R.color.SG_DN_TextColor_Warning)
                            }
                            cellModels.add(model)
                            fromAccounts.add(account)
                            position++
                        }
                    }
                }
                // The spacer and line break come after the account cells, so cellModels ends with
                // two entries that have no matching fromAccounts entry.
                val spacerModel = SGCellSpacerModel()
                spacerModel.height.set(R.dimen.SG_Space2_5)
                cellModels.add(spacerModel)
                cellModels.add(SGCellSectionLineBreakModel())

                val accountDetail = viewModel.homeLoanAccountDetail
                // Without a lump-sum link the form fields are not configured. The condition is
                // logged as an IllegalArgumentException and errorType is set to 0 instead.
                if (accountDetail.value.loanLinks?.lumpSumLink == null) {
                    val exception = IllegalArgumentException(
                        "Account with id $homeLoanEnterpriseAccountId does not allow lumpsum payments",
                    )
                    viewModel.errorLogger.log(exception)
                    viewModel.errorType.value = 0
                } else {
                    val formModels = viewModel.formModels
                    // With no eligible paying account, the from tile shows its unavailable state.
                    // Otherwise any earlier error on it is cleared and the tile is refreshed.
                    if (fromAccounts.isEmpty()) {
                        formModels.fromAccountTile.showUnavailable()
                    } else {
                        val fromAccountTile = formModels.fromAccountTile
                        fromAccountTile.errorText.value = null
                        fromAccountTile.showError.set(false)
                        fromAccountTile.update()
                    }
                    val fromAccountTile = formModels.fromAccountTile
                    val context = viewModel.context
                    val fromTitle: String = context.getString(R.string.HomeLoan_LumpSum_Button_From_Account)
                    fromAccountTile.title.set(fromTitle)
                    val selectAccount: String = context.getString(R.string.HomeLoan_LumpSum_Button_Select_Account)
                    fromAccountTile.placeholder.set(selectAccount)
                    fromAccountTile.onClickListener = FromAccountClickListener(viewModel)

                    // Preselect the "from" account passed in the arguments
                    val fromAccountId = arguments.fromAccountId
                    if (fromAccountId != null) {
                        // If this account was filtered out of fromAccounts above, as an inactive
                        // account or an excluded product, indexOf yields -1 as the selected index.
                        val account = accountsProvider.getAccount(fromAccountId)
                        if (account != null) {
                            viewModel.selectedFromAccountIndex = fromAccounts.indexOf(account)
                        }
                    }

                    val toAccountTile = formModels.toAccountTile
                    // The to tile is cleared before it is retitled and bound to the account
                    // returned by getToAccount, so no earlier content remains.
                    toAccountTile.clear()
                    val toTitle: String = context.getString(R.string.HomeLoan_LumpSum_Button_To_Account)
                    toAccountTile.title.set(toTitle)
                    viewModel.bindAccountTile(toAccountTile, viewModel.getToAccount(), false)

                    val amountField = formModels.amountField
                    amountField.hint.set("0.00")
                    amountField.label.set(context.getString(R.string.HomeLoan_LumpSum_Label))
                    amountField.inputFilters.set(
                        arrayOf<InputFilter>(MaxLengthInputFilter(13), DecimalInputFilter(10, 2, true)),
                    )
                    amountField.inputType.set(8194)
                    amountField.imeOptions.set(6)
                    val amountText = amountField.text
                    // The change callback is attached before the arrears prefill below, so setting
                    // the prefilled text notifies the view model just as a typed amount would.
                    amountText.addOnPropertyChangedCallback(viewModel.amountChangedCallback)
                    amountField.refresh()

                    // Prefill the amount with the arrears, if any
                    val arrears = accountDetail.value.arrears
                    if (arrears != null) {
                        // All currency symbols, separators and the negative sign are hidden while
                        // fractional digits are shown, giving a plain number. Arrears of 1,234.50
                        // would be set as "1234.50".
                        val arrearsAmount = arrears.amount.format(
                            Money.CurrencyCodePrefix.Hide,
                            Money.CurrencyPrefix.Hide,
                            Money.CurrencySuffix.Hide,
                            Money.ThousandsSeparator.Hide,
                            Money.NegativeAmountSymbol.Hide,
                            Money.FractionalDigits.Show,
                        )
                        m90.a_2.a.b("LumpsSumViewModel: LumpSumAmountChanged: arrears amount $arrearsAmount")
                        amountText.set(arrearsAmount)
                    }
                    // The previous outcome is cleared before a new assessment is chosen. The
                    // chosen implementation supplies the view model's assessmentListener before it
                    // is published through viewModel.assessment.
                    viewModel.assessmentOutcome.value = null
                    val usePrimary = viewModel.usePrimaryAssessment()
                    val assessment: Assessment = if (usePrimary) {
                        PrimaryAssessment(this)
                    } else {
                        FallbackAssessment(this)
                    }
                    viewModel.assessmentListener = assessment.getAssessmentListener()
                    viewModel.assessment.value = assessment
                }
            }
        }

        supportActionBar?.setHomeAsUpIndicator(2131231203)

        // Defaults the result to cancelled, so leaving the screen without a later result reports
        // cancellation to the caller.
        setResult(Activity.RESULT_CANCELED)

        // Runs KeyboardLayoutListener on every global layout pass of the content area.
        binding.contentLayout.viewTreeObserver.addOnGlobalLayoutListener(KeyboardLayoutListener(this))

        // Slides this screen in from the bottom while the previous screen stays still. onPause
        // sets the matching slide-out.
        overridePendingTransition(R.anim.sg_slide_in_from_bottom, R.anim.sg_noanim)
    }

    override fun onPause() {
        super.onPause()
        // Applies the slide-out-to-bottom exit animation, mirroring the slide-in set in onCreate.
        overridePendingTransition(R.anim.sg_noanim, R.anim.sg_slide_out_to_bottom)
    }
}
