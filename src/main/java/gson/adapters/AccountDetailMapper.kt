/*
 * Fills account objects with detail fields read from a JSON response, choosing how to parse by
 * account type. populateAccountDetail is the entry point: most branches read fields straight from
 * the Gson JsonObject or bind parts of it with a Gson instance from createGson, and home loans
 * bind the raw json string with Moshi. Term loans are bound to a BusinessLoanAccountDto, which
 * populateTermLoan copies onto the account through the populate helpers. Missing required data
 * shows up as NullPointerException, which each path rethrows as JsonAdapterException, and
 * detailsLoaded is set only when a branch finishes without throwing.
 */
package gson.adapters

import android.content.Context

import app.currency2.Currency
import app.ui.extensions.AccountLabels

import accounts3.AccountRepository
import accounts4.HomeLoanAccount
import accounts4.ZensaZoAccount
import accounts4.NzdAccount
import accounts4.RetailManagedFundAccount
import accounts4.TermDepositAccount

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject

import java.io.IOException

import com.squareup.moshi.Moshi

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.accounts.CreditCardPaymentInformation
import nz.co.belretro.droidbanking.domain.accounts.CreditCardPaymentState
import nz.co.belretro.droidbanking.domain.accounts.CreditCardRewardScheme
import nz.co.belretro.droidbanking.domain.accounts.types.CreditCardAccount
import nz.co.belretro.droidbanking.domain.accounts.types.HomeLoanAccountDetail
import nz.co.belretro.droidbanking.domain.accounts.types.InterestInstructions
import nz.co.belretro.droidbanking.domain.accounts.types.ZensaZoAccountDetail
import nz.co.belretro.droidbanking.domain.accounts.types.PrincipalInstructions
import nz.co.belretro.droidbanking.domain.accounts.types.TermLoanAccount
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.domain.money.parseMoneyOrDefault
import nz.co.belretro.droidbanking.domain.retailmanagedfunds.RetailManagedFundAccountDetail
import nz.co.belretro.droidbanking.dto.TermDto
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.BusinessLoanAccountDto
import nz.co.belretro.droidbanking.framework.moshi.logic.BigDecimalAdapter
import nz.co.belretro.droidbanking.framework.moshi.logic.DateTimeAdapter
import nz.co.belretro.droidbanking.framework.moshi.logic.MoneyAdapter
import nz.co.belretro.droidbanking.util.StringUtil

import org.joda.time.DateTime
import org.joda.time.LocalDate

object AccountDetailMapper {
/**
 * Copies an active business loan's DTO onto the term loan account. All of the work runs inside one
 * try, so a NullPointerException from this method or from any helper it calls becomes a
 * JsonAdapterException that keeps the original as its cause; JsonAdapterExceptions thrown directly
 * are not caught here and pass through unchanged.
 */
@Throws(JsonAdapterException::class)
fun populateTermLoan(
        accountRepository: AccountRepository,
        account: TermLoanAccount,
        accountDetail: BusinessLoanAccountDto
) {
    try {
        // The status check comes first, so a loan with any other status, including a missing one,
        // fails before any field of the account is written.
        if (BusinessLoanAccountDto.LoanStatus.ACTIVE != accountDetail.loanStatus) {
            throw JsonAdapterException("The loan status is %s. Only active loans can be shown."
                    .format(accountDetail.loanStatus))
        }
        account.loanAmount = accountDetail.approvalAmount
        // The !! throws NullPointerException when the interest structure type is missing, and the
        // catch below reports it as JsonAdapterException.
        accountDetail.interestStructureType!!.javaClass
        // A missing interest rate is tested separately so that the failure carries its own message
        // instead of a wrapped null pointer.
        if (accountDetail.interestRate == null) {
            throw JsonAdapterException("We are missing interest rate and that "
                    + "should not happen for active type of loan")
        }
        account.interestRate = accountDetail.interestRate.effective
        account.loanBalance = accountDetail.currentBalance
        account.loanDetails.reference.id = accountDetail.id
        account.loanDetails.facility.accountNumber = accountDetail.accountNumber
        // Takes the href of the first lump-sum link, and stays null when the links, the list or a
        // first entry is missing; an empty list also gives null.
        account.loanDetails.paymentDetails.lumpsumReference = accountDetail.links?.lumpSumPayment?.firstOrNull()?.href
        account.availableBalance = accountDetail.availableBalance
        // One FrequencyPayment is filled from whichever schedule applies: the interest payment
        // when there is an interest-only term, otherwise the regular repayment. A missing schedule
        // sets repayment to null instead of storing an empty object.
        val frequencyPayment = TermLoanAccount.FrequencyPayment()
        if (accountDetail.interestOnlyTerm != null) {
            if (accountDetail.interestPayment == null) {
                account.repayment = null
            } else {
                accountDetail.interestPayment.frequency.javaClass
                frequencyPayment.frequencyCode = TermLoanAccount.FrequencyPayment.FrequencyCode.fromCode(accountDetail
                        .interestPayment.frequency.code.frequencyCode)
                frequencyPayment.amount = accountDetail.interestPayment.next.amount
                frequencyPayment.date = accountDetail.interestPayment.next.date
                account.repayment = frequencyPayment
            }
        } else if (accountDetail.repayment == null) {
            account.repayment = null
        } else {
            accountDetail.repayment.frequency.javaClass
            frequencyPayment.frequencyCode = TermLoanAccount.FrequencyPayment.FrequencyCode.fromCode(accountDetail
                    .repayment.frequency.code.frequencyCode)
            frequencyPayment.amount = accountDetail.repayment.next.amount
            frequencyPayment.date = accountDetail.repayment.next.date
            account.repayment = frequencyPayment
        }
        // Only fixed-rate loans get a fixed interest structure, and for them a current structure
        // term is required; for other structure types the account's existing
        // fixedInterestStructure is not touched.
        if (BusinessLoanAccountDto.InterestStructureType.FIXED == accountDetail.interestStructureType) {
            val fixedInterestStructure = TermLoanAccount.FixedInterestStructure()
            if (accountDetail.currentStructureTerm == null) {
                throw JsonAdapterException("Current structure term can't be null for active loan.")
            }
            fixedInterestStructure.rate = accountDetail.currentStructureTerm.rate
            val fixedStructureTerm = TermLoanAccount.FixedStructureTerm()
            fixedStructureTerm.startDate = accountDetail.currentStructureTerm.startDate
            fixedStructureTerm.endDate = accountDetail.currentStructureTerm.endDate
            fixedStructureTerm.termLength = accountDetail.currentStructureTerm.termLength
            fixedInterestStructure.term = fixedStructureTerm
            account.fixedInterestStructure = fixedInterestStructure
        }
        account.maturityDate = accountDetail.maturityDate
        account.balloonPayment = accountDetail.balloonPayment
        // The helpers run after the basic fields are set, and detailsLoaded is set last, so it
        // stays unset whenever any earlier step throws.
        populateInterestStructure(account, accountDetail)
        populateLinks(account, accountDetail)
        TermLoanAccount.PricingCategoryName.fromCode(accountDetail.pricingCategory.code.pricingCategoryCode)
        accountDetail.pricingCategory.javaClass
        accountDetail.owningCustomer.javaClass
        accountDetail.owningCustomer.javaClass
        TermLoanAccount.OwningCustomerType.fromCode(accountDetail.owningCustomer.type.owningCustomerType)
        account.loanPurpose = accountDetail.loanPurpose
        populateSourceAccount(accountRepository, account, accountDetail)
        populateFeesAndReschedule(accountRepository, account, accountDetail)
        account.detailsLoaded = true
    } catch (e: NullPointerException) {
        throw JsonAdapterException(e)
    }
}

/**
 * Arrears and reschedule option are always overwritten: a response without arrears sets
 * arrearsAmount to null, and a missing reschedule option becomes UNKNOWN instead of keeping the
 * earlier value.
 */
fun populateFeesAndReschedule(
        accountRepository: AccountRepository,
        account: TermLoanAccount, accountDetail: BusinessLoanAccountDto
) {
    val arrearsAmount: TermLoanAccount.ArrearsAmount
    if (accountDetail.arrears != null) {
        arrearsAmount = TermLoanAccount.ArrearsAmount()
        accountDetail.arrears.javaClass
        accountDetail.arrears.javaClass
        accountDetail.arrears.javaClass
        arrearsAmount.amount = accountDetail.arrears.total
        account.arrearsAmount = arrearsAmount
    } else {
        account.arrearsAmount = null
    }
    if (accountDetail.fees != null) {
        accountDetail.fees.javaClass
        accountDetail.fees.javaClass
    }
    if (accountDetail.rescheduleOption != null) {
        account.rescheduleOption =
                TermLoanAccount.RescheduleOption.fromCode(accountDetail.rescheduleOption.code)
    } else {
        account.rescheduleOption =
                TermLoanAccount.RescheduleOption.UNKNOWN
    }
    if (accountDetail.hardship != null) {
        val lastUpdateTime = accountRepository.getLastUpdateDateTime()
        if (accountDetail.hardship.startDate.isBefore(lastUpdateTime)) {
            if (accountDetail.hardship.endDate.isAfter(lastUpdateTime)) {}
        }
    }
}

/**
 * finalRepayment is set only when the DTO has one; unlike arrears, a response without it leaves
 * whatever the account already holds.
 */
fun populateSourceAccount(
        accountRepository: AccountRepository,
        account: TermLoanAccount, accountDetail: BusinessLoanAccountDto
) {
    if (accountDetail.finalRepayment != null) {
        val finalRepayment = TermLoanAccount.FinalRepayment()
        finalRepayment.amount = accountDetail.finalRepayment.amount
        finalRepayment.date = accountDetail.finalRepayment.date
        account.finalRepayment = finalRepayment
    }
    if (accountDetail.interestOnlyTerm != null) {
        accountDetail.interestOnlyTerm.javaClass
    }
    if (accountDetail.repayment != null
            && BusinessLoanAccountDto.SourceType.ACCOUNT == accountDetail.repayment.source.type) {
        val sourceAccount: Account? = accountRepository
                .getAccountById(accountDetail.repayment.source.id)
        if (sourceAccount != null) {
            AccountLabels
                    .displayName(sourceAccount)
        }
    }
}

/**
 * The account's link summary is always replaced, so a response with no links block resets both
 * link flags to false.
 */
fun populateLinks(
        account: TermLoanAccount,
        accountDetail: BusinessLoanAccountDto
) {
    val linkSummary = TermLoanAccount.LinkSummary()
    var backlog: TermLoanAccount.LinkState? = TermLoanAccount.LinkState()
    backlog!!.hasSecondaryLink = false
    backlog.hasPrimaryLink = false
    if (accountDetail.links != null) {
        // hasPrimaryLink depends only on the list being present, while primaryLink needs at least
        // one entry; an empty changeRepayment list gives hasPrimaryLink true and no primaryLink.
        backlog.hasPrimaryLink = accountDetail.links.changeRepayment != null
        if (accountDetail.links.changeRepayment != null
                && !accountDetail.links.changeRepayment.isEmpty()) {
            backlog.primaryLink = accountDetail.links.changeRepayment[0].href
        }
        // The lump-sum link counts only while the loan has no arrears: a lump-sum list with
        // arrears present gives hasSecondaryLink false, yet secondaryLink is still filled from the
        // list's first entry.
        backlog.hasSecondaryLink = accountDetail.links.lumpSumPayment != null
                && accountDetail.arrears == null
        if (accountDetail.links.lumpSumPayment != null
                && !accountDetail.links.lumpSumPayment.isEmpty()) {
            backlog.secondaryLink = accountDetail.links.lumpSumPayment[0].href
        }
        accountDetail.links.javaClass
        accountDetail.links.javaClass
    }
    linkSummary.linkState = backlog
    account.linkSummary = linkSummary
}

/**
 * This runs inside populateTermLoan's try, so a NullPointerException raised while reading the
 * structure term or repayment here is reported as JsonAdapterException.
 */
fun populateInterestStructure(
        account: TermLoanAccount,
        accountDetail: BusinessLoanAccountDto
) {
    if (accountDetail.interestStructure != null) {
        accountDetail.interestStructure.repricing.javaClass
        accountDetail.interestStructure.repricingDue.javaClass
        accountDetail.interestStructure.structureTerm.javaClass
        val frequencyPayment = TermLoanAccount.FrequencyPayment()
        if (accountDetail.interestStructure.repayment != null) {
            accountDetail.interestStructure.repayment.frequency.javaClass
            frequencyPayment.date = accountDetail.interestStructure.repayment
                    .next.date
            frequencyPayment.amount = accountDetail.interestStructure.repayment
                    .next.amount
        }
        if (BusinessLoanAccountDto.InterestStructureType.FIXED == accountDetail.interestStructure
                        .type) {
            val fixedInterestStructure = TermLoanAccount.FixedInterestStructure()
            val fixedStructureTerm = TermLoanAccount.FixedStructureTerm()
            fixedStructureTerm.startDate = accountDetail.interestStructure.structureTerm.startDate
            fixedStructureTerm.endDate = accountDetail.interestStructure.structureTerm.endDate
            fixedStructureTerm.termLength = accountDetail.interestStructure.structureTerm.termLength
            fixedInterestStructure.term = fixedStructureTerm
            fixedInterestStructure.rate = accountDetail.interestStructure.structureTerm.rate
        }
        accountDetail.interestStructure.javaClass
    }

    if (accountDetail.facility != null) {
        accountDetail.facility.limitExpiry.javaClass
        accountDetail.facility.breakFeeTier.javaClass
        accountDetail.facility.scheme.javaClass
    }
}

/**
 * A new Gson is built on each call because the Money deserializer is tied to the given context and
 * the account's currency. java.util.Date fields use the yyyy-MM-dd pattern, while Joda DateTime
 * and LocalDate go through their own deserializers.
 */
fun createGson(context: Context, linkedCurrency: Currency): Gson {
    val builder = GsonBuilder()
    builder.setDateFormat("yyyy-MM-dd")
    builder.registerTypeAdapter(Money::class.java, BalanceDeserializer(context, linkedCurrency))
    builder.registerTypeAdapter(DateTime::class.java, StartOfDayDateTimeDeserializer())
    builder.registerTypeAdapter(LocalDate::class.java, LocalDateDeserializer())
    return builder.create()
}

/**
 * The home-loan branch reads only the json string, and every other branch reads only details.
 * Account types with no branch reach the empty else and leave detailsLoaded unchanged.
 */
@Throws(JsonAdapterException::class)
fun populateAccountDetail(context: Context, accountRepository: AccountRepository,
                          account: Account, details: JsonObject, json: String) {
    when (account.type) {
        // CIF accounts split on isRetailManagedFund: managed funds bind the whole details object,
        // and the others read only overdraftLimit.
        Account.AccountType.CIF -> if (account.isRetailManagedFund()) {
            val managedFund = account as RetailManagedFundAccount
            try {
                val gson = createGson(context, managedFund.currency())
                // A null result from Gson is rejected as JsonAdapterException instead of being
                // stored on the account.
                val accountDetail = gson.fromJson(details, RetailManagedFundAccountDetail::class.java)
                        ?: throw JsonAdapterException()
                managedFund.managedFundDetail = accountDetail
                managedFund.detailsLoaded = true
            } catch (e: NullPointerException) {
                throw JsonAdapterException()
            }

        } else {
            val nzdAccount = account as NzdAccount
            try {
                // JsonObject.get returns null for an absent key, so a response without
                // overdraftLimit throws NullPointerException on asString, which is reported as
                // JsonAdapterException. The localized not-available text is passed as the third
                // argument of parseMoneyOrDefault.
                nzdAccount.balance = parseMoneyOrDefault(
                        details.get("overdraftLimit").asString, nzdAccount.currency(),
                        context.getString(R.string.AccountBalancesActivity_NotAvailable))
                nzdAccount.detailsLoaded = true
            } catch (e: NullPointerException) {
                throw JsonAdapterException()
            }

        }
        Account.AccountType.ZensaZo -> {
            val zensaZoAccount = account as ZensaZoAccount
            try {
                val moshiGson = createGson(context, zensaZoAccount.currency())
                // As with managed funds, a null bind result is rejected as JsonAdapterException.
                val zensaZoDetail = moshiGson.fromJson(details, ZensaZoAccountDetail::class.java) ?: throw JsonAdapterException()
                zensaZoAccount.zensaZoDetail = zensaZoDetail
                account.detailsLoaded = true
            } catch (e: NullPointerException) {
                throw JsonAdapterException()
            }

        }
        Account.AccountType.HomeLoan -> {
            val homeLoanAccount = account as HomeLoanAccount
            try {
                // Home loans bind through Moshi with adapters for Money, DateTime and BigDecimal,
                // reading the raw json string instead of the JsonObject.
                val builder = Moshi.Builder()
                builder.add(MoneyAdapter())
                builder.add(DateTimeAdapter())
                builder.add(BigDecimalAdapter())
                val moshi = builder.build()
                val homeLoanAccountDetail = moshi.adapter(HomeLoanAccountDetail::class.java).fromJson(json) ?: throw JsonAdapterException()
                homeLoanAccount.homeLoanDetail = homeLoanAccountDetail
                homeLoanAccount.detailsLoaded = true
            } catch (e: NullPointerException) {
                throw JsonAdapterException()
            } catch (e: IOException) {
                // Moshi reports malformed JSON with IOException subclasses, so a parse failure
                // ends as JsonAdapterException just like a missing value.
                throw JsonAdapterException()
            }

        }
        Account.AccountType.TermLoan -> {
            val termLoanAccount = account as TermLoanAccount
            // This branch has no try of its own; populateTermLoan does its own
            // NullPointerException wrapping once the DTO is bound.
            if (!termLoanAccount.isDetailAvailable()) {
                throw JsonAdapterException()
            }
            val moshiGson = createGson(context, termLoanAccount.currency())
            populateTermLoan(accountRepository, termLoanAccount, moshiGson.fromJson(details, BusinessLoanAccountDto::class.java))
        }
        Account.AccountType.TermDeposit -> {
            val termDepositAccount = account as TermDepositAccount
            try {
                // endDate, startDate, interestDueDate, interestRate and grossInterestAccrued are
                // required here, because reading a value from an absent key throws
                // NullPointerException, which the catch reports as JsonAdapterException.
                val maturityDate = details.get("endDate")
                val attributes = details.asMap()
                termDepositAccount.maturityDate = StringUtil.parseDate(maturityDate.asString)
                termDepositAccount.openedDate = StringUtil.parseDate(details
                        .get("startDate").asString)
                termDepositAccount.renewalDate = StringUtil.parseDate(details
                        .get("interestDueDate").asString)
                termDepositAccount.interestRate = details.get("interestRate").asFloat
                termDepositAccount.grossInterestAccrued = parseMoneyOrDefault(details.get("grossInterestAccrued")
                        .asString, termDepositAccount.currency(), context
                        .getString(R.string.AccountBalancesActivity_NotAvailable))
                val gson = createGson(context, termDepositAccount.currency())
                if (attributes.containsKey("interestPaymentInstruction")) {
                    details.get("interestPaymentInstruction").asString
                    termDepositAccount.javaClass
                    details.get("totalPaymentInstruction")
                            .asString
                    termDepositAccount.javaClass
                }
                // principalInstructions is bound only together with interestInstructions, so a
                // response without interestInstructions leaves both fields as they were.
                if (attributes.containsKey("interestInstructions")) {
                    termDepositAccount.interestInstructions = gson.fromJson(details.get("interestInstructions"),
                            InterestInstructions::class.java)
                    termDepositAccount.principalInstructions = gson.fromJson(details
                            .get("principalInstructions"), PrincipalInstructions::class.java)
                }
                // term is bound on every pass that gets this far, and Gson gives null when the key
                // is absent.
                termDepositAccount.term = gson.fromJson(details.get("term"),
                        TermDto::class.java)
                termDepositAccount.detailsLoaded = true
            } catch (e: NullPointerException) {
                throw JsonAdapterException()
            }

        }
        Account.AccountType.CreditCard -> {
            val creditCardAccount = account as CreditCardAccount
            try {
                val moshiGson: Gson = createGson(context, creditCardAccount.currency())
                // Required values are read into locals first, so a missing closing balance,
                // statement date, creditCardDetails, credit limit, ledger balance or
                // interestFreeDays fails before any field of the account changes.
                val closingBalance = parseMoneyOrDefault(details.get("closingBalanceLastStatement").asString,
                        creditCardAccount.currency(), context.getString(R.string.AccountBalancesActivity_NotAvailable))
                val statementRenewalDate = StringUtil.parseDate(details
                        .get("lastStatementDate").asString)
                val creditCardDetails = details.get("creditCardDetails")
                        .asJsonObject
                val attributes = creditCardDetails.asMap()
                val creditLimit = parseMoneyOrDefault(
                        creditCardDetails.get("creditLimit").asString, creditCardAccount
                        .currency(), context.getString(R.string.AccountBalancesActivity_NotAvailable))
                val statB = parseMoneyOrDefault(
                        creditCardDetails.get("ledgerBalance").asString, creditCardAccount
                        .currency(), context.getString(R.string.AccountBalancesActivity_NotAvailable))
                // cancelled is optional and counts as false when absent.
                val isCancelled = attributes.containsKey("cancelled")
                        && creditCardDetails.get("cancelled")
                        .asBoolean
                val interestFreeDays = creditCardDetails.get("interestFreeDays")
                        .asInt
                // An absent hardship key becomes the empty string, and like any other unrecognized
                // value it maps to a null status.
                val hardshipStatus = if (attributes.containsKey("hardship")) creditCardDetails.get("hardship").asString else ""
                creditCardAccount.hardshipStatus = if ("hardship" == hardshipStatus)
                    CreditCardAccount.HardshipStatus.HARDSHIP
                else if ("hardshipMonitoring" == hardshipStatus)
                    CreditCardAccount.HardshipStatus.HARDSHIP_MONITORING
                else null

                // The codes I, J and A map to individual, joint and additional liability; any
                // other value, including an absent key, gives null.
                val liabilityType = if (attributes.containsKey("liabilityType"))
                    creditCardDetails.get("liabilityType").asString
                else ""
                val liabilityTypeEnum: CreditCardAccount.LiabilityType? =
                        if ("I" == liabilityType)
                            CreditCardAccount.LiabilityType.INDIVIDUAL
                        else if ("J" == liabilityType)
                            CreditCardAccount.LiabilityType.JOINT
                        else if ("A" == liabilityType)
                            CreditCardAccount.LiabilityType.ADDITIONAL
                        else null

                creditCardAccount.liabilityType = liabilityTypeEnum

                // When paymentDetails is present, both currentPeriod and paymentState are required
                // inside it. The payment state is attached before minimumPaymentDue and
                // nextPaymentDate are read from the payment information. A failure here comes
                // after hardshipStatus and liabilityType were already assigned.
                if (attributes.containsKey("paymentDetails")) {
                    val paymentDetails = creditCardDetails.get("paymentDetails").asJsonObject
                    val currentPeriod = paymentDetails.get("currentPeriod").asJsonObject
                    val cardPaymentInBreakage = moshiGson.fromJson(currentPeriod, CreditCardPaymentInformation::class.java)
                    cardPaymentInBreakage.paymentState = moshiGson.fromJson(paymentDetails.get("paymentState").asJsonObject,
                            CreditCardPaymentState::class.java)
                    creditCardAccount.minimumPaymentDue = cardPaymentInBreakage.minimumPaymentDue()
                    creditCardAccount.nextPaymentDate = cardPaymentInBreakage.nextPaymentDate()
                    creditCardAccount.paymentInformation = cardPaymentInBreakage
                }
                // rewards is optional, and without it the existing rewardScheme is left unchanged.
                if (attributes.containsKey("rewards")) {
                    val creditCardRewardScheme = moshiGson.fromJson(creditCardDetails.get("rewards").asJsonObject,
                            CreditCardRewardScheme::class.java)
                    creditCardAccount.rewardScheme = creditCardRewardScheme
                }

                // These assignments cannot throw, so once control reaches them the remaining
                // fields and detailsLoaded are all updated together.
                creditCardAccount.cancelled = isCancelled
                creditCardAccount.interestFreeDays = interestFreeDays
                creditCardAccount.closingBalance = closingBalance
                creditCardAccount.lastStatementDate = statementRenewalDate
                creditCardAccount.creditLimit = creditLimit
                creditCardAccount.ledgerBalance = statB
                creditCardAccount.detailsLoaded = true
            } catch (e: NullPointerException) {
                throw JsonAdapterException()
            }

        }
        else -> {}
    }


}
}
