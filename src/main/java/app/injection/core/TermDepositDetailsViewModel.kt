/*
 * Loads one term deposit's details and binds them into observable fields and row models for a
 * data-bound screen. loadDetails first sets the fixed row titles and icons and logs a page-shown
 * event. It then launches a coroutine that picks the V3 or older API by a feature flag and passes
 * the response to bindTermDepositV3 or bindTermDeposit. Both binders cache the response, fill the
 * balance, date, term, interest and maturity rows, and end by posting detailsLoaded; a failure
 * other than cancellation goes to showRequestFailed instead. The account property must be set
 * before loadDetails, and the coroutine runs in a main-dispatcher scope that onCleared cancels.
 */
package app.injection.core

import accounts.actions.AccountActionsView
import app.accountdetails2.AccountDetailsSource
import app.ui.extensions.AccountLabels
import accounts4.TermDepositAccount
import accountsummary.AccountSummaryProvider
import android.app.Application
import android.content.Intent
import android.text.SpannableString
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.coroutines3.DispatcherProvider
import app.launchdarkly.LaunchDarklyProvider
import app.android.AndroidFacade
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.logging5.EventLogger
import app.logging5.EventLoggerProvider
import org.joda.time.DateTime
import accounts3.AccountRepository
import app.drameza.TermDepositApi
import app.drameza.TermDepositRepository
import app.drameza.TermDepositV3Api
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.Locale
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.accountsDrameZa.R as TermDepositR
import nz.co.belretro.droidbanking.accountstermdeposits.logic.AmountChangeType
import nz.co.belretro.droidbanking.accountstermdeposits.logic.Frequency
import nz.co.belretro.droidbanking.accountstermdeposits.logic.InterestMethod
import nz.co.belretro.droidbanking.accountstermdeposits.logic.MaturityMethod
import nz.co.belretro.droidbanking.accountstermdeposits.logic.PayoutInstructions
import nz.co.belretro.droidbanking.accountstermdeposits.logic.PrincipalChangeInstructionsDto
import nz.co.belretro.droidbanking.accountstermdeposits.logic.PrincipalChangeMethod
import nz.co.belretro.droidbanking.accountstermdeposits.logic.ReinvestInstructions
import nz.co.belretro.droidbanking.accountstermdeposits.logic.Term
import nz.co.belretro.droidbanking.accountstermdeposits.logic.TermDepositAccountDetailsDto
import nz.co.belretro.droidbanking.accountstermdeposits.logic.TermDepositV3DetailsDto
import nz.co.belretro.droidbanking.accountstermdeposits.logic.TermDto
import nz.co.belretro.droidbanking.domain.accounts.types.Method
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.features.accounts.details.ui.AccountDetailsSimpleItemModel
import nz.co.belretro.droidbanking.features.accounts.summary.logic.models.AccountSummaryMessageModel
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import nz.co.belretro.droidbanking.util.DateFormats
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.SpanStyler

/**
 * The two API services and the feature flag provider decide which response shape gets bound. The
 * account repository supplies the current account list used to turn payout account ids or numbers
 * into display names.
 */
class TermDepositDetailsViewModel(
    app: Application,
    private val termDepositService: TermDepositApi,
    private val termDepositV3Service: TermDepositV3Api,
    val launchDarklyProvider: LaunchDarklyProvider,
    private val eventLoggerProvider: EventLogger,
    private val sessionProvider: AccountRepository,
    val accountDetailsProvider: AccountActionsView,
    val accountSummaryProvider: AccountSummaryProvider,
    private val spannableProvider: SpanStyler,
    val detailsCache: TermDepositRepository,
    val androidFrameworkClassFactory: AndroidFacade,
    coroutineDispatcherProvider: DispatcherProvider
) : AndroidViewModel(app) {

    private val application = getApplication<Application>()
    /**
     * Must be set before loadDetails is called; while it is null, loadDetails does nothing at all,
     * not even setting row titles.
     */
    var account: TermDepositAccount? = null
    /**
     * Holds the fetch coroutine. loadDetails starts a new fetch only when this is null or no
     * longer active, so repeated calls during a fetch send no second request and log no second
     * page-shown event.
     */
    var loadJob: Job? = null

    val startActivityForResult = SingleLiveEvent<Pair<Intent, Int>>()
    val startActivity = SingleLiveEvent<Intent>()
    val showInformationDialog = SingleLiveEvent<Triple<String?, String, String>>()
    /**
     * Posted at the end of each successful bind with the start date plus one day and whether
     * interest is added to principal.
     */
    val detailsLoaded = SingleLiveEvent<AccountDetailsSource.AccountDetails>()

    data class Events(
        val showMessage: LiveData<AccountSummaryMessageModel>,
        val startActivityForResult: LiveData<Pair<Intent, Int>>,
        val startActivity: LiveData<Intent>,
        val showInformationDialog: LiveData<Triple<String?, String, String>>,
        val detailsLoaded: LiveData<AccountDetailsSource.AccountDetails>
    )

    /**
     * Bundles the event streams as LiveData. The last four are the same instances as the public
     * fields above, while showMessage gets its own new instance that is held only here.
     */
    val events = Events(SingleLiveEvent(), startActivityForResult, startActivity, showInformationDialog, detailsLoaded)

    /**
     * A main-dispatcher scope owned by this view model. The binders set LiveData.value from inside
     * it, which Android requires to happen on the main thread.
     */
    private val scope: CoroutineScope = CoroutineScope(coroutineDispatcherProvider.mainDispatcher)

    /**
     * Cancelling the scope stops an in-flight fetch, so it cannot bind into a view model that has
     * already been cleared.
     */
    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

    /**
     * errorVisible and contentVisible always flip together: a successful fetch shows the content
     * and hides the error, and showRequestFailed does the reverse.
     */
    val errorVisible = ObservableBoolean()
    val contentVisible = ObservableBoolean()
    val errorMessage = ObservableField<String>()
    val balanceText = ObservableField<String>()

    /**
     * Row models for the details list. loadDetails sets their fixed titles and icons, and the
     * binders set their values, visibility and click listeners.
     */
    val accountNumberItem = AccountDetailsSimpleItemModel()
    val startDateItem = AccountDetailsSimpleItemModel()
    val termItem = AccountDetailsSimpleItemModel()
    val maturityDateItem = AccountDetailsSimpleItemModel()
    val interestItem = AccountDetailsSimpleItemModel()
    val interestPaidItem = AccountDetailsSimpleItemModel()
    val nextInterestItem = AccountDetailsSimpleItemModel()
    /**
     * Text such as the at-maturity-on line, built from the end date in each binder.
     */
    val maturityOnText = ObservableField<String>()
    val maturityItem = AccountDetailsSimpleItemModel()
    /**
     * Holds the message shown when maturity instructions can't be changed, or an empty string when
     * they can.
     */
    val maturityMessage = ObservableField<String>()

    fun loadDetails() {
        // Shadows the property with a non-null local, so the coroutine below keeps the account it
        // started with even if the property is reassigned later.
        account?.let { account ->
            accountNumberItem.apply {
                title.set(application.getString(R.string.AccountDetails_AccountNumber))
                iconResId.set(R.drawable.ic_share_sg_blue)
                bold.set(true)
            }
            startDateItem.run {
                title.set(application.getString(R.string.AccountDetails_StartDate))
            }
            termItem.run {
                title.set(application.getString(R.string.AccountDetails_Term))
            }
            maturityDateItem.run {
                title.set(application.getString(R.string.AccountDetails_MaturityDate))
            }
            // Only the icon, divider and tint are set here. The title depends on the product type
            // and is set by the binder when interest is paid at maturity.
            interestItem.apply {
                valueResId.set(R.drawable.icon_info_darkblue)
                dividerVisible.set(true)
                valueTint.set(R.color.SG_GreenText)
            }
            nextInterestItem.run {
                title.set(application.getString(TermDepositR.string.AccountDetails_TermDepositNextInterestPayment))
            }
            // The guard is true when no job exists or the previous one has completed or been
            // cancelled.
            if (loadJob == null || !loadJob!!.isActive) {
                // Logs the page-shown event with the formatted account number and the flag value
                // as a string, once for each fetch that is started.
                EventLoggerProvider.EventBuilder().apply {
                    setId("TDGetDetails:pageShown")
                    putData("accountNumber", this@TermDepositDetailsViewModel.account?.formattedAccountNumber)
                    putData("isV3", launchDarklyProvider.isEnabled(BooleanFlag.TERM_DEPOSITS_V3_GET_ENABLED).toString())
                }.build(eventLoggerProvider)
                loadJob = scope.launch {
                    try {
                        // The flag chooses both the endpoint and the identifier: V3 is keyed by
                        // the enterprise account id, and the older API by the account number.
                        if (launchDarklyProvider.isEnabled(BooleanFlag.TERM_DEPOSITS_V3_GET_ENABLED)) {
                            val response = termDepositV3Service.getTermDepositV3(account.enterpriseAccountId)
                            bindTermDepositV3(account, response)
                        } else {
                            val response = termDepositService.getTermDeposit(account.accountNumber())
                            bindTermDeposit(account, response)
                        }
                        // Reached only when the binder returns without throwing, so a date parse
                        // failure or a bad cast inside binding also ends in showRequestFailed.
                        errorVisible.set(false)
                        contentVisible.set(true)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        showRequestFailed()
                    }
                }
            }
        }
    }

    /**
     * Binds a V3 response. Dates arrive as ISO strings and are parsed, then reformatted as short
     * dates. A null parse result throws through the !! and is caught in loadDetails.
     */
    private fun bindTermDepositV3(account: TermDepositAccount, details: TermDepositV3DetailsDto) {
        detailsCache.cacheDetailsV3(account.enterpriseAccountId, details)
        // The balance is shown without currency code, symbol, suffix or minus sign, but with
        // thousands separators and fractional digits. A null balance shows 0.00.
        balanceText.set(
            account.currentBalance?.format(
            Money.CurrencyCodePrefix.Hide,
            Money.CurrencyPrefix.Hide,
            Money.CurrencySuffix.Hide,
            Money.ThousandsSeparator.Show,
            Money.NegativeAmountSymbol.Hide,
            Money.FractionalDigits.Show,
        ) ?: "0.00")
        accountNumberItem.value.set(account.formattedAccountNumber)
        // Recreated on every bind so the click listener always captures the account that was just
        // loaded.
        accountNumberItem.clickListener.set(OpenAccountActionListener(this, account))
        val displayFormat = DateFormats.shortDate
        val apiFormat = DateFormats.isoDate
        val termDetails = details.termDetails
        // The start date is parsed with isoDate and shown with shortDate; the end date and the
        // next interest date go through the same two formats.
        startDateItem.value.set(displayFormat.format(apiFormat.parse(termDetails.termStartDate)!!))
        val amountFormat = application.getString(TermDepositR.string.AccountDetails_TermDepositTermRateFormat)
        // DEC_FORMAT_TWO_TO_FOUR keeps two to four decimals, so an effective rate of 4.5 shows as
        // 4.50 and 4.125 shows as 4.125.
        termItem.value.set(String.format(amountFormat, formatTerm(termDetails.term), DEC_FORMAT_TWO_TO_FOUR.format(details.interestRate.effectiveRate)))
        maturityDateItem.value.set(displayFormat.format(apiFormat.parse(termDetails.termEndDate)!!))
        val totalInterest = details.balances.interestAccrued.amount
        val isIncomeTermDeposit = details.isTermDepositProduct()
        details.interestInstructions.let { interestInstructionsDto ->
            if (interestInstructionsDto.frequency == Frequency.AT_MATURITY) {
                interestItem.run {
                    visible.set(true)
                    nextInterestItem.visible.set(false)
                    value.set(formatAmount(Money(totalInterest)).toString())
                    title.set(
                        if (isIncomeTermDeposit) application.getString(R.string.AccountDetails_IncomeAccrued)
                        else application.getString(R.string.AccountDetails_InterestEarned)
                    )
                    // The listener receives the product type, so the dialog it opens can differ
                    // between income and interest wording.
                    clickListener.set(InterestInfoClickListener(isIncomeTermDeposit, this@TermDepositDetailsViewModel))
                }
            } else {
                interestItem.visible.set(false)
                nextInterestItem.run {
                    visible.set(true)
                    value.set(displayFormat.format(apiFormat.parse(interestInstructionsDto.nextInterestDueDate!!)!!))
                }
            }
        }
        interestPaidItem.run {
            title.set(
                if (isIncomeTermDeposit) application.getString(TermDepositR.string.AccountDetails_TermDepositIncomePaid)
                else application.getString(TermDepositR.string.AccountDetails_TermDepositInterestPaid)
            )
            // For payouts, the name comes from the session account list, matched by enterprise id.
            // It is empty when there is no payout account or no match. Any other method uses the
            // term deposit or PIE label, lowercased in the default locale.
            val accountName = when (details.interestInstructions.method) {
                InterestMethod.PAYOUT -> getAccountNameById(details.interestInstructions.payoutAccount?.accountId) ?: ""
                else -> application.getString(
                    if (isIncomeTermDeposit) TermDepositR.string.AccountDetails_TermPIE else TermDepositR.string.AccountDetails_TermDeposit
                ).lowercase(Locale.getDefault())
            }
            // This when is used as a value and has no else branch, so it must cover every
            // Frequency value for the code to compile.
            val frequencyString = when (details.interestInstructions.frequency) {
                Frequency.MONTHLY -> application.getString(TermDepositR.string.AccountDetails_TermDepositMonthly)
                Frequency.TWO_MONTHLY -> application.getString(TermDepositR.string.AccountDetails_TermDepositTwoMonthly)
                Frequency.QUARTERLY -> application.getString(TermDepositR.string.AccountDetails_TermDepositQuarterly)
                Frequency.SIX_MONTHLY -> application.getString(TermDepositR.string.AccountDetails_TermDepositSixMonthly)
                Frequency.ANNUALLY -> application.getString(TermDepositR.string.AccountDetails_TermDepositAnnually)
                Frequency.AT_MATURITY -> application.getString(TermDepositR.string.AccountDetails_TermDepositAtMaturity)
            }
            // One resource string combines the frequency and the destination name, for example a
            // monthly frequency with a named everyday account.
            value.set(application.getString(TermDepositR.string.AccountDetails_TermDepositAtPayoutToMultiLine, frequencyString, accountName))
        }
        val maturityOnFormat = application.getString(TermDepositR.string.AccountDetails_TermDepositAtMaturityOn)
        maturityOnText.set(String.format(maturityOnFormat, displayFormat.format(apiFormat.parse(details.termDetails.termEndDate)!!)))
        maturityItem.run {
            title.set(
                if (isIncomeTermDeposit) application.getString(TermDepositR.string.AccountDetails_TermPIEWill)
                else application.getString(TermDepositR.string.AccountDetails_TermDepositWill)
            )
            // The info icon and maturity tooltip are added only when the deposit reinvests at
            // maturity, interest is added to principal, and isIncomeTermDeposit is false.
            if (details.maturityInstructions.method == MaturityMethod.REINVEST && details.interestInstructions.method == InterestMethod.ADD_TO_PRINCIPAL && !isIncomeTermDeposit) {
                valueResId.set(R.drawable.icon_info_darkblue)
                dividerVisible.set(true)
                clickListener.set(MaturityInfoClickListener(this@TermDepositDetailsViewModel))
            }
            // For a payout, the text names the payout account or falls back to a generic payout
            // label, and it is empty when there is no payout account. For a reinvestment, the text
            // is either plain reinvest wording or the new principal with its term.
            value.set(when (details.maturityInstructions.method) {
                MaturityMethod.PAYOUT -> details.maturityInstructions.payoutAccount?.let {
                    val payoutTo = getAccountNameById(it.accountId)
                        ?: application.getString(TermDepositR.string.AccountDetails_TermDepositPayout)
                    application.getString(TermDepositR.string.AccountDetails_TermDepositPayoutTo, payoutTo)
                } ?: ""
                MaturityMethod.REINVEST -> {
                    if (isIncomeTermDeposit) {
                        application.getString(TermDepositR.string.AccountDetails_TermDepositReinvest)
                    } else {
                        // Worked example: a balance of 10,000 with a TOPUP of 2,000 and a
                        // non-TOPUP change of 500 gives a new principal of 11,500. A null balance
                        // starts from zero.
                        val newPrincipal = applyPrincipalChanges(
                            account.currentBalance?.amount ?: BigDecimal.ZERO,
                            details.maturityInstructions.principalChangeInstructions
                        )
                        // When a maturity rate is present it is included in the text; otherwise
                        // only the amount and the term are shown. Both branches require
                        // termDetails to be non-null.
                        if (details.maturityInstructions.interestRate != null) {
                            application.getString(
                                TermDepositR.string.AccountDetails_TermDepositReinvestForAt,
                                formatAmount(Money(newPrincipal)),
                                formatTerm(details.maturityInstructions.termDetails!!.term),
                                DEC_FORMAT_TWO_TO_FOUR.format(details.maturityInstructions.interestRate.effectiveRate)
                            )
                        } else {
                            application.getString(
                                TermDepositR.string.AccountDetails_TermDepositReinvestFor,
                                formatAmount(Money(newPrincipal)),
                                formatTerm(details.maturityInstructions.termDetails!!.term)
                            )
                        }
                    }
                }
            })
            // In V3, changing maturity instructions is blocked only when the update link is
            // absent; otherwise the message is empty.
            maturityMessage.set(if (details.links.updateMaturityInstructionsLink == null) application.getString(
                TermDepositR.string.AccountDetails_TermDepositCantNorleLorMessage) else "")
        }
        // The start date string is parsed by Joda DateTime and moved forward one day, then paired
        // with whether interest is added to principal.
        detailsLoaded.value = AccountDetailsSource.AccountDetails(
            DateTime(details.termDetails.termStartDate).plusDays(1),
            details.interestInstructions.method == InterestMethod.ADD_TO_PRINCIPAL
        )

    }

    /**
     * Binds a response from the older API. Dates are already date objects and are converted with
     * toDate. The term and the frequency format themselves through the DTO's own formatTerm and
     * label. Nominated accounts are matched by account number rather than by enterprise id.
     */
    private fun bindTermDeposit(account: TermDepositAccount, details: TermDepositAccountDetailsDto) {
        detailsCache.cacheDetails(account.enterpriseAccountId, details)
        balanceText.set(account.currentBalance?.format(
            Money.CurrencyCodePrefix.Hide,
            Money.CurrencyPrefix.Hide,
            Money.CurrencySuffix.Hide,
            Money.ThousandsSeparator.Show,
            Money.NegativeAmountSymbol.Hide,
            Money.FractionalDigits.Show,
        ) ?: "0.00")
        accountNumberItem.value.set(account.formattedAccountNumber)
        // Unlike the V3 path, a different click listener type is used here, built from the same
        // view model and account.
        accountNumberItem.clickListener.set(OpenAccountClickListener(this, account))
        val displayFormat = DateFormats.shortDate
        startDateItem.value.set(displayFormat.format(details.startDate.toDate()))
        val amountFormat = application.getString(TermDepositR.string.AccountDetails_TermDepositTermRateFormat)
        // This formatTerm is called on the DTO's term object, not on the private formatTerm below,
        // which takes a list of TermDto.
        termItem.value.set(String.format(amountFormat, details.term.formatTerm(application), DEC_FORMAT_TWO_TO_FOUR.format(details.rate)))
        maturityDateItem.value.set(displayFormat.format(details.endDate.toDate()))
        val totalInterest = details.grossInterestAccrued
        val isIncomeTermDeposit = details.hasTermDepositProductCode()
        details.interestInstructions.let { interestInstructionsDto ->
            if (interestInstructionsDto.frequency == nz.co.belretro.droidbanking.domain.accounts.types.Frequency.AT_MATURITY) {
                interestItem.run {
                    visible.set(true)
                    nextInterestItem.visible.set(false)
                    value.set(formatAmount(Money(totalInterest)).toString())
                    title.set(
                        if (isIncomeTermDeposit) application.getString(R.string.AccountDetails_IncomeAccrued)
                        else application.getString(R.string.AccountDetails_InterestEarned)
                    )
                    clickListener.set(InterestDialogClickListener(isIncomeTermDeposit, this@TermDepositDetailsViewModel))
                }
            } else {
                interestItem.visible.set(false)
                nextInterestItem.run {
                    visible.set(true)
                    value.set(displayFormat.format(details.interestDueDate.toDate()))
                }
            }
        }
        interestPaidItem.run {
            title.set(
                if (isIncomeTermDeposit) application.getString(TermDepositR.string.AccountDetails_TermDepositIncomePaid)
                else application.getString(TermDepositR.string.AccountDetails_TermDepositInterestPaid)
            )
            // For a nominated payout, the raw account number is shown when no account in the
            // session list matches it.
            val accountName = if (details.interestInstructions.method == Method.PAY_NOMINATED) {
                details.interestInstructions.accountNumber.let { accountNumber ->
                    getNominatedAccountName(accountNumber) ?: accountNumber
                }
            } else {
                application.getString(
                    if (isIncomeTermDeposit) TermDepositR.string.AccountDetails_TermPIE else TermDepositR.string.AccountDetails_TermDeposit
                ).lowercase(Locale.getDefault())
            }
            value.set(application.getString(TermDepositR.string.AccountDetails_TermDepositAtPayoutToMultiLine,
                details.interestInstructions.frequency.label, accountName))
        }
        val maturityOnFormat = application.getString(TermDepositR.string.AccountDetails_TermDepositAtMaturityOn)
        maturityOnText.set(String.format(maturityOnFormat, displayFormat.format(details.endDate.toDate())))
        maturityItem.run {
            title.set(
                if (isIncomeTermDeposit) application.getString(TermDepositR.string.AccountDetails_TermPIEWill)
                else application.getString(TermDepositR.string.AccountDetails_TermDepositWill)
            )
            value.set(when (details.maturityInstructions.method) {
                // Casts the instructions to the type that matches the method. If the types don't
                // match, a ClassCastException is thrown, and loadDetails catches it and shows a
                // failed request.
                Method.PAY_NOMINATED -> (details.maturityInstructions.instructions as PayoutInstructions).run {
                    val payoutTo = getNominatedAccountName(accountNumber) ?: application.getString(TermDepositR.string.AccountDetails_TermDepositPayout)
                    application.getString(TermDepositR.string.AccountDetails_TermDepositPayoutTo, payoutTo)
                }
                Method.REINVEST -> {
                    (details.maturityInstructions.instructions as ReinvestInstructions).run {
                        if (isIncomeTermDeposit) {
                            application.getString(TermDepositR.string.AccountDetails_TermDepositReinvest)
                        } else {
                            // New principal is the current balance, or zero if it is null, with
                            // this reinvestment's amount changes folded in.
                            val newPrincipal = applyReinvestChanges(this, account.currentBalance?.amount ?: BigDecimal.ZERO)
                            if (rate != null) {
                                application.getString(
                                    TermDepositR.string.AccountDetails_TermDepositReinvestForAt,
                                    formatAmount(Money(newPrincipal)),
                                    term.formatTerm(application),
                                    DEC_FORMAT_TWO_TO_FOUR.format(rate)
                                )
                            } else {
                                application.getString(
                                    TermDepositR.string.AccountDetails_TermDepositReinvestFor,
                                    formatAmount(Money(newPrincipal)),
                                    term.formatTerm(application)
                                )
                            }
                        }
                    }
                }
                else -> details.maturityInstructions.method.label
            })
            // The same condition as in V3 adds the maturity info icon and tooltip, using the
            // domain Method values here.
            if (details.maturityInstructions.method == Method.REINVEST && details.interestInstructions.method == Method.ADD_TO_PRINCIPAL && !isIncomeTermDeposit) {
                valueResId.set(R.drawable.icon_info_darkblue)
                dividerVisible.set(true)
                clickListener.set(MaturityTooltipClickListener(this@TermDepositDetailsViewModel))
            }
            // Cheque or suspense payouts, several amount changes or a disallowed change block maturity changes
            maturityMessage.set(
                if (details.maturityInstructions.method == Method.PAY_TO_BANK_CHEQUE ||
                    details.maturityInstructions.method == Method.PAY_TO_SUSPENSE_ACCOUNT ||
                    details.interestInstructions.method == Method.PAY_TO_BANK_CHEQUE ||
                    details.interestInstructions.method == Method.PAY_TO_SUSPENSE_ACCOUNT ||
                    (details.maturityInstructions.instructions as? ReinvestInstructions)?.amountChanges?.let {
                        // Only reinvestments with more than one amount change block the change. A
                        // single change or a null list does not.
                        it.size > 1
                    } == true ||
                    details.interestInstructions.method == Method.PAY_TO_SUSPENSE_ACCOUNT ||
                    !details.isAllowedToNorleLorInstructions
                ) application.getString(TermDepositR.string.AccountDetails_TermDepositCantNorleLorMessage)
                else ""
            )
        }
        // startDate is already a date-time here, so plusDays is applied to it directly with no
        // parsing.
        detailsLoaded.value = AccountDetailsSource.AccountDetails(
            details.startDate.plusDays(1),
            details.interestInstructions.method == Method.ADD_TO_PRINCIPAL
        )
    }

    /**
     * Folds the amount changes onto the balance: TOPUP adds the payment amount and every other
     * type subtracts it. A null list returns the balance unchanged, and so does an empty one. For
     * example, 5,000 with a TOPUP of 1,000 and then another change of 250 gives 5,750.
     */
    private fun applyReinvestChanges(changes: ReinvestInstructions, existingBalance: BigDecimal): BigDecimal {
        return changes.amountChanges?.fold(existingBalance) { acc, amountChange ->
            when(amountChange.amountChangeType) {
                AmountChangeType.TOPUP -> acc + amountChange.payment.amount
                else -> acc - amountChange.payment.amount
            }
        } ?: existingBalance
    }

    /**
     * Same fold for V3 principal changes, but the arguments come in the opposite order: TOPUP
     * adds, any other method subtracts, and a null or empty list returns the balance unchanged.
     */
    private fun applyPrincipalChanges(existingBalance: BigDecimal, changes: List<PrincipalChangeInstructionsDto>?): BigDecimal {
        return changes?.fold(existingBalance) { acc, amountChange ->
            when(amountChange.method) {
                PrincipalChangeMethod.TOPUP -> acc + amountChange.amount
                else -> acc - amountChange.amount
            }
        } ?: existingBalance
    }

    /**
     * Formats the amount without currency prefix or suffix, with thousands separators and a minus
     * sign for negatives. The resulting builder is then passed to styleTextAlternate.
     */
    private fun formatAmount(amount: Money): SpannableString {
        return spannableProvider.newTextBuilder().apply {
            append(
                amount.formatSimple(
                    Money.CurrencyPrefix.Hide,
                    Money.CurrencySuffix.Hide,
                    Money.ThousandsSeparator.Show,
                    Money.NegativeAmountSymbol.Show
                ))
        }.let(spannableProvider::styleTextAlternate)
    }

    /**
     * Turns the TermDto list into years, months and days with Term.fromTermDtos. It then appends
     * each non-zero part as a pluralised resource string, putting a space only between parts. For
     * 1 year, 6 months and 0 days you get the year and month strings with one space between them,
     * and an all-zero term gives an empty string.
     */
    private fun formatTerm(columnTerm: List<TermDto>): String {
        val term = Term.fromTermDtos(columnTerm)
        return StringBuilder().apply {
            term.years.takeIf { it != 0 }?.let { years ->
                append(application.resources.getQuantityString(R.plurals.AccountDetails_TermYears, years, years))
            }
            term.months.takeIf { it != 0 }?.let { months ->
                if (isNotEmpty()) append(" ")
                append(application.resources.getQuantityString(R.plurals.AccountDetails_TermMonths, months, months))
            }
            term.days.takeIf { it != 0 }?.let { days ->
                if (isNotEmpty()) append(" ")
                append(application.resources.getQuantityString(R.plurals.AccountDetails_TermDays, days, days))
            }
        }.toString()
    }

    /**
     * Compares each account's formatted number with its dashes removed against the given number,
     * so the number passed in must have no dashes to match. It returns null for a null number, a
     * missing list or no match.
     */
    private fun getNominatedAccountName(accountNumber: String?): String? {
        return accountNumber?.let { accNum ->
            sessionProvider.currentAccountList?.accounts?.find {
                it.formattedAccountNumber.replace("-", "") == accNum
            }?.let { AccountLabels.displayName(it) }
        }
    }

    /**
     * Looks up an account by enterprise account id in the current account list and returns its
     * display name, or null when the list or a match is missing.
     */
    private fun getAccountNameById(id: String?): String? {
        return sessionProvider.currentAccountList?.accounts?.find { id == it.enterpriseAccountId }?.let { AccountLabels.displayName(it) }
    }

    /**
     * Called from loadDetails when a fetch or a bind throws. It hides the content, shows the
     * error, and sets the generic request-failed text.
     */
    fun showRequestFailed() {
        errorVisible.set(true)
        contentVisible.set(false)
        errorMessage.set(application.getString(R.string.AccountDetails_RequestFailed))
    }

    companion object {
        /**
         * Exposed as a static field. The pattern 0.00## always shows two decimals and adds up to
         * two more only when they are non-zero.
         */
        @JvmField
        val DEC_FORMAT_TWO_TO_FOUR = DecimalFormat("0.00##")
    }
}
