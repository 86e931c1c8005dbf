/*
 * Hosts the lump sum payment screen for a business loan. It inflates the data-bound layout, gets a
 * LumpsumViewModel from the activity's factory, subscribes a handler to each view-model event, and
 * on first creation builds a from-account list and the form tiles. Because the view model outlives
 * re-creation, initialise runs only while isInitialised is false, and it reports failure through
 * resultEvent rather than by throwing. onCreate checks that value after setup and finishes early
 * on RESULT_CANCELED, before any assessment panel is added. Results from the account picker and
 * the celebration screen come back through onActivityResult and are written into the view model.
 */
package nz.co.belretro.droidbanking.telsara.lumpsum.ui

import analytics.AnalyticsEvent
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.bundle.CellModelArgs
import telsara.databinding.LumpsumBinding
import app.injection.PersonalDaggerHelper
import text.filter.DecimalInputFilter
import text.filter.MaxLengthFilter
import javax.inject.Inject
import lumpsum.logic.helpers.AccountPickerClickListener
import app.locale.ContextLocaleProvider
import logging.Logger
import lumpsum.ui.ActivityRefresher
import lumpsum.ui.ArrearsAssessmentPanel
import lumpsum.ui.AssessmentView
import lumpsum.ui.DismissConfirmationSheet
import lumpsum.ui.HideBindingHandler
import lumpsum.ui.SetConfirmationMessage
import lumpsum.ui.SetResultAndFinish
import lumpsum.ui.SetStatusPanel
import lumpsum.ui.SetTitleHandler
import lumpsum.ui.ShowAlertDialogHandler
import lumpsum.ui.ShowConfirmationSheet
import lumpsum.ui.StandardAssessmentPanel
import lumpsum.ui.StartActivityForResultHandler
import lumpsum.ui.UpdateConfirmationSheet
import app.feed.actions.ActivityUtils.requireActivityExtras
import nz.co.belretro.droidbanking.telsaRa.R
import nz.co.belretro.droidbanking.telsara.lumpsum.logic.LumpsumViewModel
import nz.co.belretro.droidbanking.domain.Resource
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.accounts.types.TermLoanAccount
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.features.itempicker.logic.providers.contracts.IAccountWarningProvider
import nz.co.belretro.droidbanking.modules.addressables.TelsaRaAddressable
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel
import nz.co.belretro.droidbanking.styleguide.cells.sectionlinebreak.SGCellSectionLineBreakModel
import nz.co.belretro.droidbanking.styleguide.cells.spacer.SGCellSpacerModel
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import nz.co.belretro.droidbanking.util.StringUtil

/**
 * View Activity for lumpsum screen.
 */
class LumpsumActivity : BNZLoggedInActionBarActivity() {

    lateinit var languageConfigurationProvider: ContextLocaleProvider
        @Inject set
    /**
     * Obtained in onCreate from ViewModelProvider, so the same instance survives configuration
     * changes and keeps isInitialised, the cell lists and loanAccount across them.
     */
    lateinit var viewModel: LumpsumViewModel
    lateinit var binding: LumpsumBinding

    init {
        // Runs during construction, ahead of attachBaseContext, which is the first place that
        // reads the lateinit languageConfigurationProvider; reading it before injection would
        // throw.
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    override fun attachBaseContext(base: Context) {
        // Resources for this activity are resolved through the context that the locale provider
        // returns for the base context.
        super.attachBaseContext(languageConfigurationProvider.wrap(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate view and get bindings.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.lumpsum_activity, null, false)
        setContentView(binding.root)

        // Get viewModel and bind to view.
        viewModel = ViewModelProvider(this, factory).get(
            LumpsumViewModel::class.java
        )
        // Registering the view model as a lifecycle observer lets it react to this activity's
        // lifecycle callbacks; assigning it to the binding lets layout expressions read its
        // fields.
        lifecycle.addObserver(viewModel)
        binding.viewModel = viewModel

        // Register observers for view events
        val events = viewModel.events
        // Each handler gets the activity so it can act on the UI when its LiveData emits; these
        // observers are bound to this lifecycle and are registered again on every re-creation.
        events.title.observe(this, SetTitleHandler(this))
        events.refresh.observe(this, ActivityRefresher(this))
        events.resultAndFinish.observe(this, SetResultAndFinish(this))
        events.startActivityForResult.observe(this, StartActivityForResultHandler(this))
        events.alertDialog.observe(this, ShowAlertDialogHandler(this))
        events.updateConfirmation.observe(this, UpdateConfirmationSheet(this))
        events.confirmationMessage.observe(this, SetConfirmationMessage(this))
        events.statusPanel.observe(this, SetStatusPanel(this))
        events.dismissConfirmation.observe(this, DismissConfirmationSheet(this))
        events.showConfirmation.observe(this, ShowConfirmationSheet(this))
        events.hideBinding.observe(this, HideBindingHandler(this))

        // Read accountId from activity extras.
        val extras = requireActivityExtras(this) as TelsaRaAddressable.LumpsumActivity.Arguments
        val accountId = extras.accountId

        // Initialise the view model and account data.
        if (viewModel.isInitialised && viewModel.resultEvent.value != Activity.RESULT_CANCELED) {
            Logger.log(
                "LumpsumViewModel: already initialised - " + viewModel.loanAccount.logoUrl.hashCode()
            )
        } else if (!viewModel.isInitialised) {
            initialise(accountId)
        }
        // RESULT_CANCELED here means initialise rejected the account, now or on an earlier
        // creation, so the activity closes before loanAccount, which those rejection paths never
        // assign, is read.
        if (viewModel.resultEvent.value == Activity.RESULT_CANCELED) {
            finish()
            return
        }

        // Determine assessment type and set up appropriate assessment panel
        val hasArrears = viewModel.loanAccount.isInArrears()
        // An account in arrears gets the arrears panel, any other gets the standard one; the
        // panel's listener is handed to the view model so assessment results reach the panel that
        // is shown.
        val panel: AssessmentView = if (hasArrears) {
            ArrearsAssessmentPanel(this)
        } else {
            StandardAssessmentPanel(this)
        }
        viewModel.assessmentListener = panel.assessmentListener
        binding.contentFrame.addView(panel)

        // set up the action bar
        val actionBar = supportActionBar
        actionBar?.setHomeAsUpIndicator(nz.co.belretro.droidbanking.R.drawable.action_bar_back_icon)

        // Set default result code to cancelled.
        setResult(Activity.RESULT_CANCELED)
    }

    override fun onBackPressed() {
        // The view model is notified of the close before the default back handling finishes the
        // activity.
        viewModel.onClose()
        super.onBackPressed()
    }

    override fun navigateUp() {
        // Up navigation mirrors back: notify the view model, then finish with whatever result is
        // currently set.
        viewModel.onClose()
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.log("LumpsumViewModel: onActivityResult %s, %s", requestCode, resultCode)
        // Only the two request codes below are handled; results for any other code are only
        // logged.
        when (requestCode) {
            // Account picker
            1001 -> {
                // A cancelled picker or a missing intent leaves the current selection unchanged.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Selected account came back from the picker
                    val args = CellModelArgs(data, 0)
                    val model = args.cellModel as SGCellFlexiModel
                    // initialise set itemId to the account's position in viewModel.accounts, so
                    // index 2 selects the third visible account; -1 yields null, and the analytics
                    // event then records null account fields.
                    val index = model.itemId.toInt()
                    viewModel.selectedFromAccountId = index
                    val selected: Account?
                    selected = if (index != -1) {
                        viewModel.accounts[index]
                    } else {
                        null
                    }
                    val event = AnalyticsEvent.EventBuilder()
                        .setId("businessLoansLumpSumPayment:1.1.ChangeFromAccount")
                        .putData(
                            "loanAccountNumber",
                            viewModel.loanAccount.accountNumber()
                        ).putData(
                            "fromAccountNumber",
                            selected?.accountNumber()
                        ).putData(
                            "fromAccountProductCode",
                            selected?.productCode
                        ).putData(
                            "eventOrigin", "User"
                        )
                    event.build(viewModel.analytics)
                    Logger.log(
                        "LumpsumViewModel: Logging Lumpsum payment -FromAccount- for BF01 account %s",
                        viewModel.loanAccount.accountNumber()
                    )
                }
            }
            // Celebration screen
            1003 -> {
                Logger.log("LumpsumViewModel: onActivityResult celebration - exit")
                // Any result code from this request, including cancel, sets resultEvent to 100.
                viewModel.resultEvent.value = 100
            }
        }
    }

    /**
     * Builds the picker cells and configures the form tiles once per view model. Each rejection
     * path logs an IllegalArgumentException without throwing, sets resultEvent to RESULT_CANCELED
     * and returns, leaving the tiles unconfigured.
     */
    private fun initialise(accountId: String) {
        // Set before any check can fail, so a rejected account is not retried on re-creation;
        // onCreate sees RESULT_CANCELED instead and finishes.
        viewModel.isInitialised = true
        viewModel.imageLoader.setImageDimension(nz.co.belretro.droidbanking.R.dimen.SG_Cell_ImageCornerRadius)

        // Ensure we are starting with a fresh cell list
        val accountCells = viewModel.cells
        accountCells.clear()
        val visibleAccounts = viewModel.accounts
        visibleAccounts.clear()

        // Create a list cell for each account for the account picker dialog
        val hiddenFromlist = listOf(*arrayOf("TCA", "SNT", "CFS", "GRP", "PFP", "TBP"))
        // Counts only accounts that pass the filter, so each cell's itemId equals that account's
        // position in visibleAccounts; with five accounts where the second is inactive, the cells
        // get ids 0 to 3.
        var index = 0
        val accounts = viewModel.accountRepository.getResourceState(
            Resource.AccountPermission.ACCOUNT_PERMISSION_FUNDSTRANSFER_FROM
        )
        val context = viewModel.context
        // A null repository result leaves visibleAccounts empty and the picker with only the
        // spacer and divider, which later shows the empty state on the from-account tile.
        if (accounts != null) {
            for (account in accounts) {
                if (account.isActive && !hiddenFromlist.contains(account.productCode)) {
                    val cell = SGCellFlexiModel()
                    cell.itemId = index.toLong()
                    cell.subtitleText.set(if (account.name != null) account.name else "")
                    cell.detailText.set(account.accountNumber())
                    cell.valueText.set(viewModel.getBalanceText(account, false))
                    cell.leadingVisible.set(false)
                    cell.style.image.set(viewModel.imageLoader.loadImage(account.logoUrl))
                    cell.visible = true
                    cell.backgroundDrawableRes.set(nz.co.belretro.droidbanking.R.drawable.borderless_button_ripple_background_dn)
                    val warning: String
                    // Product codes BFX, BFY and BFZ, and an account with an empty product code
                    // and type C, all get the short business fees warning; every other account
                    // takes the provider's payments-from warning.
                    warning = if (account.productCode == "BFX") {
                        context.getString(R.string.Lumpsum_BusinessFeesWarningMessageShort)
                    } else if (account.productCode == "BFY") {
                        context.getString(R.string.Lumpsum_BusinessFeesWarningMessageShort)
                    } else if (account.productCode == "BFZ") {
                        context.getString(R.string.Lumpsum_BusinessFeesWarningMessageShort)
                    } else if (account.productCode == "" && account.accountType == "C") {
                        context.getString(R.string.Lumpsum_BusinessFeesWarningMessageShort)
                    } else {
                        viewModel.warningProvider.getWarningForAccountAndType(
                            account,
                            IAccountWarningProvider.WarningType.PAYMENTS_FROM
                        )!!
                    }
                    // A blank warning leaves the cell with no leading text.
                    if (!StringUtil.isBlank(warning)) {
                        cell.leadingText.set(warning)
                        cell.leadingTextColor.set(nz.co.belretro.droidbanking.R.color.SG_DN_TextColor_Warning)
                    }
                    // Cell and account are added together so the two lists stay index-aligned for
                    // the picker result.
                    accountCells.add(cell)
                    visibleAccounts.add(account)
                    index++
                }
            }
        }
        // The spacer and divider are appended after the account rows and add no entry to
        // visibleAccounts, so the index alignment holds.
        val spacerModel = SGCellSpacerModel()
        spacerModel.spacerSize.set(nz.co.belretro.droidbanking.R.dimen.SG_Space2_5)
        accountCells.add(spacerModel)
        val dividerModel = SGCellSectionLineBreakModel()
        accountCells.add(dividerModel)
        // The account checks run after the picker cells are built, so the lists are already filled
        // even when the account is then rejected.
        val account = viewModel.accountRepository.getAccountByName(accountId)
        val eventLoan = viewModel.resultEvent
        val errorLogger = viewModel.errorLogger
        if (account == null) {
            errorLogger
                .logError(
                    IllegalArgumentException(
                        "Account with id "
                                + accountId
                                + " does not exist in session"
                    )
                )
            eventLoan.value = Activity.RESULT_CANCELED
            return
        }
        // The cast to TermLoanAccount below is reached only after this business-loan check passes.
        if (!account.isBusinessLoan) {
            errorLogger.logError(
                IllegalArgumentException(
                    ("Account with id "
                            + accountId
                            + " is not a business first loan account")
                )
            )
            eventLoan.value = Activity.RESULT_CANCELED
            return
        }

        // Read the loan account from the session and store it for easy access
        viewModel.loanAccount = account as TermLoanAccount

        // Only accounts with a lumpsum reference allow lumpsum payments
        val lumpsumReference = viewModel.loanAccount.loanDetails.paymentDetails.lumpsumReference
        if (lumpsumReference.isNullOrEmpty()) {
            errorLogger.logError(
                IllegalArgumentException(
                    ("Account with id "
                            + accountId
                            + " does not allow lumpsum payments")
                )
            )
            eventLoan.value = Activity.RESULT_CANCELED
            return
        }

        // Setup Views with Values
        val tiles = viewModel.tiles
        // With no eligible from-accounts the tile shows its empty state; otherwise its pending
        // event is cleared and it is disabled and reset, before the title, subtitle and picker
        // listener are set.
        if (visibleAccounts.isEmpty()) {
            tiles.fromAccountTile.showEmptyState()
        } else {
            tiles.fromAccountTile.pendingEvent.value = null
            tiles.fromAccountTile.enabled.set(false)
            tiles.fromAccountTile.reset()
        }
        tiles.fromAccountTile.title.set(context.getString(R.string.Lumpsum_Button_From_Account))
        tiles.fromAccountTile.subtitle.set(context.getString(R.string.Lumpsum_Button_Select_Account))
        tiles.fromAccountTile.clickListener = AccountPickerClickListener(viewModel)
        val toTile = tiles.loanAccountTile
        toTile.setReadOnly()
        toTile.title.set(context.getString(R.string.Lumpsum_Button_To_Account))
        // The loan account tile is read-only and is filled by the view model from loanAccount.
        viewModel.setupToTile(toTile, viewModel.loanAccount, false)
        tiles.amountForm.hint.set("0.00")
        tiles.amountForm.label.set(context.getString(R.string.Lumpsum_Label))
        // Android applies input filters in array order, so the length filter runs before the
        // decimal filter on each edit.
        tiles.amountForm.filters.set(arrayOf<InputFilter>(MaxLengthFilter(13), DecimalInputFilter(10, 2, true)))
        tiles.amountForm.keyboardInputType.set(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        tiles.amountForm.imeOptions.set(EditorInfo.IME_ACTION_DONE)
        // Registered before the arrears prefill below, so setting the prefilled value also
        // triggers amountCallback.
        tiles.amountForm.value.addOnPropertyChangedCallback(viewModel.amountCallback)
        tiles.amountForm.enableDarkMode()

        // Prefill the amount with the arrears amount
        if (viewModel.loanAccount.isInArrears()) {
            val arrearsInfo = viewModel.loanAccount.arrearsAmount
            // arrearsAmount is asserted non-null for accounts in arrears; the formatted text hides
            // currency codes, symbols and the negative sign but keeps thousands separators and
            // fractional digits.
            val arrearsAmount = arrearsInfo!!.amount.format(
                Money.CurrencyCodePrefix.Hide,
                Money.CurrencyPrefix.Hide,
                Money.CurrencySuffix.Hide,
                Money.ThousandsSeparator.Show,
                Money.NegativeAmountSymbol.Hide,
                Money.FractionalDigits.Show
            )
            Logger.log("LumpsumViewModel: LumpsumAmountChanged: arrears amount $arrearsAmount")
            tiles.amountForm.value.set(arrearsAmount)
            tiles.amountForm.compact.set(true)
            tiles.amountForm.useCompactStyle()
        }

        // Signal view to clear the amount text.
        viewModel.clearAmount.value = null
    }
}
