/*
 * Opens a term deposit in two network stages. sendOpenRequest builds a JSON body from the form
 * state and hands it to the request provider. That provider's success callback parses the result,
 * stores the opened account number and asks the account list provider to refresh. When the
 * refreshed list arrives, the second callback finds the new account and the from account, adds a
 * TermDepositAccount to the session, updates the from account's balances and passes the result
 * pair to the registered listener. The fields openResult, openedAccountId and fromAccount carry
 * state between the stages, so buildOpenRequestJson, which sets fromAccount, must run before the
 * refresh is handled.
 */
package app.switchmap

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import presenter.BasePresenter
import kotlin.Pair
import java.net.HttpURLConnection
import app.connection.ListenableConnection
import app.network3.LoginListener
import nz.co.belretro.droidbanking.accountsDrameZa.R
import nz.co.belretro.droidbanking.accountstermdeposits.open.logic.models.ErrorDto
import nz.co.belretro.droidbanking.accountstermdeposits.open.logic.models.FromAccountDto
import nz.co.belretro.droidbanking.accountstermdeposits.open.logic.models.InterestInstructionsDto
import nz.co.belretro.droidbanking.accountstermdeposits.open.logic.models.MaturityInstructionsDto
import nz.co.belretro.droidbanking.accountstermdeposits.open.logic.models.OpenTermDepositDto
import nz.co.belretro.droidbanking.accountstermdeposits.open.logic.models.OpenTermDepositResultDto
import nz.co.belretro.droidbanking.accountstermdeposits.open.logic.models.TermDto
import nz.co.belretro.droidbanking.domain.Resource
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.accounts.types.Frequency
import nz.co.belretro.droidbanking.domain.accounts.types.Method
import nz.co.belretro.droidbanking.domain.money.CurrencyRegistry
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.features.accounts.common.logic.model.AccountDto
import app.images2.ImageRequestLoader
import app.drameza.TermDepositRate
import app.accounts2.AccountListCallback
import accounts3.AccountRepository
import app.di17.OpenTermDepositFormState
import accounts4.TermDepositAccount
import app.currency2.Currency
import analytics.AnalyticsEvent.EventBuilder
import app.logging5.EventLogger

/**
 * Sends the open term deposit request and, once the account list is refreshed,
 * adds the opened term deposit to the session.
 */
@Suppress("UNCHECKED_CAST")
internal class OpenTermDepositPresenter(
        private val context: Context,
        private val eventLoggerProvider: EventLogger,
        private val sessionProvider: AccountRepository,
        private val apiNetworkRequestProvider: LoginListener,
        private val accountListProvider: AccountListCallback,
        private val accountImagesProvider: ImageRequestLoader)
    : BasePresenter<ListenableConnection.ResultListener<Pair<OpenTermDepositResultDto, TermDepositAccount>>>(ListenableConnection.ResultListener::class.java as Class<ListenableConnection.ResultListener<Pair<OpenTermDepositResultDto, TermDepositAccount>>>)
, OpenTermDepositProvider {

    /**
     * Holds the formatted account number from the open result. It is later compared with
     * accountNumber in the refreshed list, so a match needs both values in the same format.
     */
    var openedAccountId: String? = null
    /**
     * Set in buildOpenRequestJson before the request is sent, and read back when the list refresh
     * completes to find and update this account's balances.
     */
    var fromAccount: Account? = null
    /**
     * Stays null until a response parses; a list refresh that arrives while it is null is reported
     * as an illegal state.
     */
    var openResult: OpenTermDepositResultDto? = null
    /**
     * One Gson instance serialises the request body and parses both the result and the error
     * responses.
     */
    private val gson = Gson()

    init {
        // Registered once, at construction, so every response to acceptToken comes back through
        // this handler.
        apiNetworkRequestProvider.setCallback(object : LoginListener.LoginResultHandler {
            override fun onSuccess(result: String?) {
                try {
                    // A body that does not parse as the result DTO throws JsonSyntaxException and
                    // goes to the error branch below.
                    openResult = gson.fromJson(result, OpenTermDepositResultDto::class.java)
                    openedAccountId = openResult!!.accountNumberFormatted
                    // The listener is not told of success here; it is notified only after the
                    // refreshed list has been processed.
                    accountListProvider.onRefreshRequested()
                } catch (e: JsonSyntaxException) {
                    // The same body is tried again as an ErrorDto to get a server message. If that
                    // parse also fails, the value is null and the fallback text is used.
                    var errorMessage: String? = try { gson.fromJson(result, ErrorDto::class.java)?.message } catch (ignored: JsonSyntaxException) { null }
                    if (errorMessage == null) {
                        errorMessage = "Invalid response from the api"
                    }
                    // Calls this handler's own onFailure with code 0, which matches neither HTTP
                    // check, so the user sees the generic message and the parsed text goes only
                    // into the analytics event.
                    onFailure(0, errorMessage)
                }
            }

            override fun onFailure(errorCode: Int, errorMessage: String?) {
                val ev = EventBuilder()
                ev.setId("TDOpen:openError")
                ev.putData("reason", errorMessage)
                ev.build(eventLoggerProvider)

                // The raw errorMessage is only logged; the user always sees one of two localised
                // strings.
                var message = context.getString(R.string.OpenTD_GenericErrorMessage)
                if (errorCode == HttpURLConnection.HTTP_BAD_REQUEST
                        || errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // The overseas message appears only for a 400 or 401 status whose text equals
                    // this literal exactly. Any other wording or status keeps the generic message.
                    if ("The creator must have an NZ based mailing address (currently AU)." == errorMessage) {
                        message = context.getString(R.string.OpenTD_OverseasErrorMessage)
                    }
                }

                listener.onMessage(errorCode, message)
            }
        })

        accountListProvider.registerListener(object : ListenableConnection.ResultListener<List<AccountDto>> {
            override fun onError(errorCode: Int, errorMessage: String) {
                // Delegates to onMessage so that list errors are logged and shown the same way as
                // lookup failures.
                onMessage(errorCode, errorMessage)
            }

            override fun onSuccess(accountDtos: List<AccountDto>) {
                val localOpenResult = openResult
                if (localOpenResult != null) {
                    // If the first match is at the third position in the list, the index is 2, and
                    // that value is used for position, index, initialIndex and the session
                    // insertion. When nothing matches, indexOf(null) gives -1, but the null check
                    // below returns before that value is used.
                    val openedAccountDto = accountDtos.firstOrNull { it.accountNumber == openedAccountId }
                    val openedAccountDtoIndex = accountDtos.indexOf(openedAccountDto)

                    if (openedAccountDto == null) {
                        onMessage(0, "Unable to find the opened term deposit in the account list")
                        return
                    }

                    // The from account is matched by id, whereas the opened account is matched by
                    // account number.
                    val fromAccountDto = accountDtos.firstOrNull { it.id == fromAccount?.id }
                    if (fromAccountDto == null) {
                        onMessage(0, "Cannot find from account in response")
                        return
                    }

                    // Takes a local copy because fromAccount is a mutable property and cannot be
                    // smart-cast.
                    val fromAcc = fromAccount
                    if(fromAcc == null) {
                        onMessage(0, "From account is null")
                        return
                    }

                    val newAccount = TermDepositAccount().apply {
                        accountType = openedAccountDto.type
                        enterpriseAccountId = openedAccountDto.enterpriseAccountId
                        nickname = openedAccountDto.nickname
                        productName = openedAccountDto.productName
                        displayName = openedAccountDto.productName
                        productCode = openedAccountDto.productCode
                        accountNumber = openedAccountDto.accountNumber
                        position = openedAccountDtoIndex

                        index = openedAccountDtoIndex
                        initialIndex = openedAccountDtoIndex

                        // The currency property falls back to NZD when the lookup finds nothing,
                        // but both Money values are built from the lookup result as returned.
                        val currency = CurrencyRegistry.getInstance().findCurrency(openedAccountDto.currency)
                        this.currency = currency ?: Currency.NZD
                        currentBalance = Money(openedAccountDto.currentBalance, currency)
                        setAvailableBalance(Money(openedAccountDto.currentBalance, currency))
                        id = openedAccountDto.id
                        hidden = false
                        imageKey = openedAccountDto.images.thumbnail
                        // Registers the thumbnail key and starts loading the image, both keyed by
                        // the account id.
                        accountImagesProvider.registerImageKey(openedAccountDto.id, openedAccountDto.images.thumbnail)
                        accountImagesProvider.loadTextImage(openedAccountDto.id, openedAccountDto.images.image)
                        // The new account gets exactly these four permissions.
                        addPermission(Resource.AccountPermission.ACCOUNT_PERMISSION_MODIFYNICKNAME)
                        addPermission(Resource.AccountPermission.ACCOUNT_PERMISSION_ACCOUNTINFO)
                        addPermission(Resource.AccountPermission.ACCOUNT_PERMISSION_BALANCES)
                        addPermission(Resource.AccountPermission.ACCOUNT_PERMISSION_TRANSACTIONSUMMARY)
                    }

                    // Inserts the new account into the session at the index it holds in the
                    // refreshed list.
                    sessionProvider.setAccountIndex(newAccount, openedAccountDtoIndex)

                    // Replaces the from account's balances with the refreshed server figures
                    // before saving it back to the session.
                    fromAcc.setAvailableBalance(Money(fromAccountDto.availableBalance))
                    fromAcc.currentBalance = Money(fromAccountDto.currentBalance)
                    sessionProvider.updateAccount(fromAcc)

                    val ev = EventBuilder()
                    ev.setId("TDOpen:openSuccess")
                    ev.build(eventLoggerProvider)
                    // Success is reached only after the open result, the new account and the from
                    // account have all been resolved.
                    listener.onSuccess(Pair(localOpenResult, newAccount))
                } else {
                    onMessage(0, "Illegal state: null open result when requesting account update.")
                }
            }

            override fun onMessage(errorCode: Int, errorMessage: String) {
                val ev = EventBuilder()
                ev.setId("TDOpen:openError")
                ev.putData("reason", errorMessage)
                ev.build(eventLoggerProvider)

                // The user sees the generic message whatever the errorMessage was; the detail goes
                // only to the event.
                listener.onMessage(errorCode, context.getString(R.string.OpenTD_GenericErrorMessage))
            }
        })
    }

    /**
     * The cast cannot be checked at runtime because of generic type erasure, so any listener of
     * pairs is accepted.
     */
    @Suppress("UNCHECKED_CAST")
    override fun registerListener(resultListener: ListenableConnection.ResultListener<Pair<*, *>>) =
            addListener(resultListener as ListenableConnection.ResultListener<Pair<OpenTermDepositResultDto, TermDepositAccount>>)

    /**
     * If building the JSON throws IllegalArgumentException, no request is sent; the error is
     * logged with its message and shown as the generic text.
     */
    override fun sendOpenRequest(state: OpenTermDepositFormState) {
        try {
            apiNetworkRequestProvider.acceptToken(buildOpenRequestJson(state))
        } catch (e: IllegalArgumentException) {
            val ev = EventBuilder()
            ev.setId("TDOpen:openError")
            ev.putData("reason", "Unable to generate json for open request. " + e.message)
            ev.build(eventLoggerProvider)

            listener.onMessage(0, context.getString(R.string.OpenTD_GenericErrorMessage))
        }
    }

    /**
     * Checks the fields in a fixed order and throws IllegalArgumentException at the first one that
     * is missing or invalid. fromAccount is assigned partway through, so it can change even when a
     * later check fails.
     */
    fun buildOpenRequestJson(state: OpenTermDepositFormState): String {
        val customerNumberStr = state.customerNumber
                ?: throw IllegalArgumentException("Missing customer number from open term deposit state.")
        val customerNumber: Int
        try {
            // For example, "12345" gives 12345, while "12a" or a value outside the Int range
            // throws NumberFormatException, which is rethrown as IllegalArgumentException.
            customerNumber = Integer.parseInt(customerNumberStr)
        } catch (e: NumberFormatException) {
            throw IllegalArgumentException("Invalid customer number $customerNumberStr")
        }

        val amount = state.amount
                ?: throw IllegalArgumentException("Missing amount")

        val domainTerm = state.selectedTerm
                ?: throw IllegalArgumentException("Missing term")

        val term: TermDto
        // Days take precedence over months, and months over years. A term with 0 days and 6 months
        // gives TermDto(6, "months"); a term with all three at zero throws.
        if (domainTerm.days != 0) {
            term = TermDto(domainTerm.days, "days")
        } else if (domainTerm.months != 0) {
            term = TermDto(domainTerm.months, "months")
        } else if (domainTerm.years != 0) {
            term = TermDto(domainTerm.years, "years")
        } else {
            throw IllegalArgumentException("Invalid term $domainTerm")
        }

        val fa = state.account
                ?: throw IllegalArgumentException("Invalid from account")
        this.fromAccount = fa

        // Dashes are removed, so "01-0002-0003" becomes "0100020003". A null formatted number
        // throws.
        val fromAccount = FromAccountDto(fa.formattedAccountNumber?.replace("-", "") ?: throw IllegalArgumentException("Invalid from account number"))

        val domainIntInstr = state.interestInstructions
                ?: throw IllegalArgumentException("Missing interest instructions")

        // The interest account is optional. It is looked up in the session by id and has its
        // dashes removed, and it is null when there is no id, no session match or no formatted
        // number. Any frequency not listed below becomes null.
        val interestInstructionsDto = InterestInstructionsDto(
                domainIntInstr.method,
                domainIntInstr.accountNumber?.let { sessionProvider.getAccountById(it) }?.formattedAccountNumber?.replace("-", ""),
                when (domainIntInstr.frequency) {
                    Frequency.MONTHLY -> "monthly"
                    Frequency.QUARTERLY -> "quarterly"
                    Frequency.SIX_MONTHLY -> "sixMonthly"
                    Frequency.ANNUALLY -> "annually"
                    Frequency.AT_MATURITY -> "atMaturity"
                    else -> null
                }
        )

        // Principal instructions are required: if they are null, the elvis operator after the let
        // block throws.
        val domainPrinInstr = state.principalInstructions
        val principalInstructionsDto = domainPrinInstr?.let {
            // Only PAY_NOMINATED maps to "payout"; every other method becomes "reinvest".
            val instructions = when (it.method) {
                Method.PAY_NOMINATED -> "payout"
                else -> "reinvest"
            }

            MaturityInstructionsDto(instructions,
                    it.paymentAccount?.let { sessionProvider.getAccountById(it) }?.formattedAccountNumber?.replace("-", ""))
        } ?: throw IllegalArgumentException("Unable to create principal instructions dto from domain " + state.principalInstructions)

        val matchingTerm: TermDepositRate?
        val rates = state.rates

        // Interest counts as added to principal only for the ADD_TO_PRINCIPAL method with a
        // frequency other than AT_MATURITY.
        val addToPrincipal =
                interestInstructionsDto.method == Method.ADD_TO_PRINCIPAL
                        && domainIntInstr.frequency != Frequency.AT_MATURITY

        // A rate matches the term and amount range; interest added to principal needs a rate that allows it.
        matchingTerm = rates
                .firstOrNull {
                    // The first rate in list order that matches wins. Both bounds are inclusive,
                    // so an amount of 5000 matches a rate whose minAmount is 5000. minAmount and
                    // maxAmount are asserted non-null.
                    it.term == domainTerm
                            && amount.compareTo(it.minAmount!!) >= 0
                            && amount.compareTo(it.maxAmount!!) <= 0
                            && (!addToPrincipal || it.addToPrincipal)
                }

        // If no rate matches, this throws, and sendOpenRequest catches it.
        val rate = matchingTerm?.interestRate
                ?: throw IllegalArgumentException("Unable to get rate. " + domainTerm)

        // Amount and rate are converted to Double for the request body.
        val jsonDto = OpenTermDepositDto(
                customerNumber,
                amount.toDouble(),
                term,
                rate.toDouble(),
                fromAccount,
                interestInstructionsDto,
                principalInstructionsDto
        )

        return gson.toJson(jsonDto)
    }
}
