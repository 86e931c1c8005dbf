/*
 * Loads an account's transactions. Managed-fund accounts go to the enterprise endpoint; all other
 * accounts go to either the legacy endpoint or the accounts endpoint. On response code 600602 the
 * default path retries once with a 90-day range. Two instance fields carry this state, so calls
 * made on one instance share it. Every response is turned back into JSON with Gson and then handed
 * to the matching parser.
 */
package nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.logic.providers

import android.app.Application
import app.currency2.Currency
import accounts3.AccountRepository
import app.logging3.MessageLogger
import com.google.gson.Gson
import zendador.JsonTransactionParser
import zendador.LegacyTransactionParser
import zendador.ManagedFundHoldingsParser
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.transactions.Transaction
import nz.co.belretro.droidbanking.util.DateFormats
import nz.co.belretro.droidbanking.util.StringUtil
import org.joda.time.DateTime
import transactions.api.AccountTransactionLoader
import transactions.api.TransactionsApi
import java.util.Date

class PersonalTransactionRequestProviderV2(
    private val app: Application,
    private val sessionProvider: AccountRepository,
    private val transactionApi: TransactionsApi,
    private val analyticsProvider: MessageLogger
) : AccountTransactionLoader {

    /**
     * Counts retries after code 600602. It is reset to 0 on success and after a second 600602.
     */
    private var retryCount = 0
    /**
     * Read by getStartDate. It is set to true only just before the retry.
     */
    private var useShortRange = false

    override suspend fun loadTransactions(account: Account): List<Transaction>? {
        // A blank hash returns null without sending any request, including for managed-fund
        // accounts, which otherwise use enterpriseAccountId.
        if (StringUtil.isBlank(account.accountHash)) return null
        return if (account.isRetailManagedFund()) {
            requestEnterpriseTransactions(account)
        } else {
            requestTransactionsDefault(account)
        }
    }

    fun getStartDate(account: Account): Date {
        // the retry after an exceeded transaction limit asks for 90 days only
        val daysInTheStartDate = if (useShortRange) {
            90
        } else {
            account.transactionDays()
        }

        // Both the start date and the end date are measured from the session's start date, not
        // from the device clock.
        val today = DateTime(sessionProvider.startDate)
        return today.minusDays(daysInTheStartDate).toDate()
    }

    suspend fun requestTransactionsDefault(account: Account): List<Transaction>? {
        val isNewTransactionApi = account.usesAccountsEndpoint()

        val fromDate = DateFormats.formatIsoDateOnly(getStartDate(account))
        // The end date is one day after the session start date. Both dates are formatted as
        // date-only strings.
        val toDate = DateFormats.formatIsoDateOnly(DateTime(sessionProvider.startDate).plusDays(1).toDate())

        // The flag is cleared as soon as getStartDate has used it, so the short range applies only
        // to the retry's own request.
        useShortRange = false

        // The last argument differs by endpoint: 2000 for the legacy call and 1000 for the
        // accounts call.
        val transactionResponse = if (!isNewTransactionApi) {
            transactionApi.getTransactions(account.accountHash, fromDate, toDate, 2000)
        } else {
            transactionApi.getAccountTransactions(account.accountHash, fromDate, toDate, 1000)
        }
        if (!transactionResponse.response.isSuccessful) {
            // Any failure code other than 600602 throws the unavailable message without a retry.
            if (transactionResponse.response.code() != 600602) {
                throw Exception(app.getString(R.string.transummactivity_transactionsunavailable))
            }
            // Trace: the first 600602 moves retryCount from 0 to 1, sets the short range and
            // recurses. A second 600602 then finds retryCount at 1, resets both fields and throws
            // the limit-exceeded message.
            if (retryCount != 1) {
                analyticsProvider.flush()
                retryCount++
                useShortRange = true
                // a failed retry rethrows its exception
                runCatching {
                    // This return is non-local, so a successful retry's list leaves
                    // requestTransactionsDefault directly.
                    return loadTransactions(account)
                }.getOrThrow()
            } else {
                analyticsProvider.flush()
                retryCount = 0
                useShortRange = false
                throw Exception(app.getString(R.string.TransactionList_TransactionsLimitExceeded))
            }
        }
        // A success resets both fields, so the next call starts with the full range and a new
        // retry allowance.
        retryCount = 0
        useShortRange = false

        val jsonResponse = Gson().toJson(transactionResponse.data)

        // The parser matches the endpoint chosen above.
        val transactionList = if (isNewTransactionApi) {
            JsonTransactionParser(app, jsonResponse, Currency.NZD).parseTransactions()
        } else {
            LegacyTransactionParser(app, jsonResponse, Currency.NZD).parseTransactions()
        }

        // A null parse result becomes an exception, so this path never returns null.
        if (transactionList != null) {
            return transactionList
        } else {
            throw Exception(app.getString(R.string.transummactivity_transactionsunavailable))
        }
    }

    suspend fun requestEnterpriseTransactions(account: Account): List<Transaction>? {
        val fromDate = DateFormats.formatIsoDateOnly(getStartDate(account))
        val toDate = DateFormats.formatIsoDateOnly(DateTime(sessionProvider.startDate).plusDays(1).toDate())
        // This path has no retry. It uses enterpriseAccountId and a limit of 100.
        val transactionResponse = transactionApi.getVelmeVanTransactions(account.enterpriseAccountId, fromDate, toDate, 100)

        if (transactionResponse.response.isSuccessful) {
            val jsonResponse = Gson().toJson(transactionResponse.data)
            val parser = ManagedFundHoldingsParser(app, jsonResponse, Currency.NZD)
            // The parser's result is returned as it is, with no null check, unlike the default
            // path.
            return parser.parseTransactions()
        } else {
            throw Exception(app.getString(R.string.transummactivity_transactionsunavailable))
        }
    }
}
