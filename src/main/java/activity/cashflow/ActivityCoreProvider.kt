/*
 * Loads the activity feed's data in three stages: categories, then feed accounts, then
 * transactions. Each stage reuses what the injected data sources already hold, and otherwise
 * fetches from the finance service and stores the result back. Every stage returns an
 * ActivityCoreResponseWrapper, and loadTargets stops at the first unsuccessful one and returns it
 * unchanged. Failed calls are logged with the HTTP code and the parsed error body, then turned
 * into a user-facing error state chosen by that code. A category fetch also resets the stored
 * category filters while the matching preference flags are unset or true.
 */
package activity.cashflow

import android.content.Context
import applynow.data.CategoryDataSource
import accounts3.AccountRepository
import app.logging3.ErrorLogger
import app.prefs.PreferenceStore
import activityfeed.categoryfilter.TipStorage
import com.google.gson.Gson
import kotlin.coroutines.cancellation.CancellationException
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.features.activity.models.CategoriesDTO
import nz.co.belretro.droidbanking.features.activity.models.CategoryDTO
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey
import nz.co.belretro.droidbanking.util.DateFormats
import okhttp3.ResponseBody
import retrofit2.Response
import org.joda.time.LocalDate
import util.lang.StringUtils

class ActivityCoreProvider(
    private val cachedCategoryProvider: CategoryDataSource,
    private val crashlyticsProvider: ErrorLogger,
    private val context: Context,
    private val personalFinancialManagementService: PersonalFinanceApi,
    private val sessionProvider: AccountRepository,
    private val sharedPreferencesProvider: PreferenceStore,
    private val spendTrackerCategoryFilterProvider: TipStorage,
    private val cashFlowCategoryFilterProvider: TipStorage,
) : TargetSource {

    companion object {
        /**
         * Event cause reported when every feed account is hidden.
         */
        private const val ALL_OFF_SLUG = "AllAccountsOff"
        /**
         * Inclusive status range treated as the service being down; any other code, including the
         * 0 used for thrown exceptions, means no connection.
         */
        private val serverErrorRange = 500..511
    }

    /**
     * refresh only affects the transaction stage, since categories and accounts are never
     * re-fetched once cached. The default wrapper at the end means success with no error state.
     */
    override suspend fun loadTargets(refresh: Boolean): ActivityCoreResponseWrapper {
        return try {
            var response: ActivityCoreResponseWrapper = getCategories()
            if (!response.success) return response

            response = getAccounts()
            if (!response.success) return response

            // Transactions are requested for the visible accounts that getAccounts stored in
            // sessionProvider, so accounts must load first.
            response = getTransactions(refresh)
            if (!response.success) return response

            ActivityCoreResponseWrapper()
        } catch (error: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being shown as a connection
            // error.
            throw error
        } catch (error: Exception) {
            // Any other exception gets code 0, which falls outside serverErrorRange and so yields
            // the no-connection state.
            ActivityCoreResponseWrapper(false, buildErrorState(0))
        }
    }

    private fun buildErrorState(code: Int): ErrorStateWrapper {
        // For example, 503 gives the service-unavailable texts plus the maestroError event fields,
        // while 404 or 0 gives the no-connection texts without them.
        return when (serverErrorRange.contains(code)) {
            true -> ErrorStateWrapper(
                context.getString(R.string.ActivityFeed_ErrorState_ServiceUnavailable_Header),
                context.getString(R.string.ActivityFeed_ErrorState_ServiceUnavailable_SubHeader),
                "",
                errorEventId = "maestroError", errorEventMsgParam = "errorMsg", errorEventCause = "ServiceDown"
            )
            else -> ErrorStateWrapper(
                context.getString(R.string.ActivityFeed_ErrorState_NoConnection_Header),
                context.getString(R.string.ActivityFeed_ErrorState_NoConnection_SubHeader),
                ""
            )
        }
    }

    private suspend fun getAccounts(): ActivityCoreResponseWrapper {
        // Accounts already held in the session skip the request, but the hidden-account check
        // still runs on them.
        if (sessionProvider.feedAccounts.isNotEmpty()) return noVisibleAccountsError()

        val (response, body, errorBodyString) = personalFinancialManagementService.getAccounts()
        if (response.isSuccessful && body != null) {
            val accounts = body.accounts.orEmpty()
            if (accounts.isNotEmpty()) {
                // The list is stored before the visibility check, so noVisibleAccountsError reads
                // the fresh accounts.
                sessionProvider.setFeedAccounts(accounts)
                return noVisibleAccountsError()
            }
            // A successful reply with a missing or empty account list becomes the
            // no-transactional-accounts state, the only error state here that is given an action
            // text.
            return ActivityCoreResponseWrapper(
                success = false,
                errorStateWrapper = ErrorStateWrapper(
                    errorHeaderText = context.getString(R.string.ActivityFeed_ErrorState_NoTransactionalAccounts_Header),
                    errorSubHeaderText = context.getString(R.string.ActivityFeed_ErrorState_NoTransactionalAccounts_SubHeader),
                    errorActionText = context.getString(R.string.ActivityFeed_ErrorState_NoTransactionalAccounts_Action),
                    errorEventCause = "NoPfmAccounts"
                )
            )
        }

        // Unsuccessful or empty-body responses end here; parseErrorMessage reads the error body
        // before the code picks the error state.
        crashlyticsProvider.logError(Throwable("GetFeedAccounts_${response.code()}_${parseErrorMessage(errorBodyString)}"))
        return ActivityCoreResponseWrapper(false, buildErrorState(response.code()))
    }

    /**
     * Only reached with a non-empty account list, so all is never judged on an empty list, where
     * it would be true. The result is success unless every account is hidden.
     */
    private fun noVisibleAccountsError(): ActivityCoreResponseWrapper =
        when (sessionProvider.feedAccounts.all { it.hidden }) {
            true -> ActivityCoreResponseWrapper(
                success = false,
                errorStateWrapper = ErrorStateWrapper(
                    context.getString(R.string.ActivityFeed_ErrorState_NoVisibleAccounts_Header),
                    context.getString(R.string.ActivityFeed_ErrorState_NoVisibleAccounts_SubHeader),
                    "",
                    errorEventCause = ALL_OFF_SLUG
                )
            )
            false -> ActivityCoreResponseWrapper()
        }

    private suspend fun getCategories(): ActivityCoreResponseWrapper {
        // Cached categories mean no request and no filter reset.
        if (cachedCategoryProvider.hasCategories()) return ActivityCoreResponseWrapper()

        val (response, body, errorBodyString) = personalFinancialManagementService.getCategories()
        if (response.isSuccessful && body != null) {
            // The two synthetic categories are appended after the server's ones, so they are
            // cached and iterated along with them.
            val categories = (body.categories.orEmpty().toMutableList()).apply {
                val uncategorised = CategoryDTO(
                    "Uncategorised",
                    context.getString(R.string.Category_Filter_Uncategorised),
                    null,
                )
                add(uncategorised)
                val categorising = CategoryDTO(
                    "Categorising",
                    context.getString(R.string.Category_Filter_Categorising),
                    null,
                )
                add(categorising)
            }

            cachedCategoryProvider.setCategory(CategoriesDTO(categories))

            // The flag defaults to true, so until it is set false the spend tracker filter storage
            // is cleared and each cached category key is removed from it.
            if (sharedPreferencesProvider.getBooleanOrDefault(
                    PersonalSharedPreferenceKey.NO_CATEGORY_FILTER_APPLIED,
                    true)) {
                spendTrackerCategoryFilterProvider.clear()
                cachedCategoryProvider.categories.forEach {
                    spendTrackerCategoryFilterProvider.remove(it.key)
                }
            }

            // Same reset for the cash flow storage; CashFlowCategoryFilter.saveFilters sets this
            // flag to false, after which category fetches leave that storage alone.
            if (sharedPreferencesProvider.getBooleanOrDefault(
                    PersonalSharedPreferenceKey.CASH_FLOW_CATEGORY_FILTERS_NOT_APPLIED,
                    true)) {
                cashFlowCategoryFilterProvider.clear()
                cachedCategoryProvider.categories.forEach {
                    cashFlowCategoryFilterProvider.remove(it.key)
                }
            }

            return ActivityCoreResponseWrapper()
        }

        crashlyticsProvider.logError(Throwable("GetCategories_${response.code()}_${parseErrorMessage(errorBodyString)}"))
        return ActivityCoreResponseWrapper(false, buildErrorState(response.code()))
    }

    /**
     * Builds the text embedded in logged error messages from the error body.
     */
    private fun parseErrorMessage(bodyJson: ResponseBody?): String {
        var bodyJsonString: String? = null
        try {
            // string() consumes the body, so it is read once and kept for the failure log below.
            bodyJsonString = bodyJson?.string()
            val errorsDto: ActivityCoreErrorsDTO? = Gson().fromJson(bodyJsonString, ActivityCoreErrorsDTO::class.java)
            // The errors field is written twice, joined by an underscore.
            return "${errorsDto?.errors}_${errorsDto?.errors}"
        } catch (e: Exception) {
            // an unreadable or unparseable body is reported below
        }

        // Logs the raw body text, or null if it could not be read, as a separate error.
        crashlyticsProvider.logError(Throwable("Failed to parse errors from json: $bodyJsonString"))
        return "Failed to parse/no error message"
    }

    private suspend fun getTransactions(refresh: Boolean): ActivityCoreResponseWrapper {
        // Cached transactions are reused unless refresh is true, and an empty cache always
        // triggers a request.
        if (sessionProvider.categorisedTransactions.isNotEmpty() && !refresh) return ActivityCoreResponseWrapper()

        val accountSources = mutableListOf<String>()
        val accountMaskIds = mutableListOf<String>()
        // Keys and ids of visible accounts are collected in the same order, so the two joined
        // lists line up position by position.
        sessionProvider.feedAccounts.filterNot { it.hidden }.forEach {
            accountSources.add(it.accountKey)
            accountMaskIds.add(it.id)
        }

        val accountSourceIds = StringUtils.join(accountSources)
        val accountMaskItemIds = StringUtils.join(accountMaskIds)
        // The window starts on the first day of the start date's month one year earlier and ends
        // on the start date itself; for example, the 17th becomes the 1st of that month a year
        // back.
        val startDate = LocalDate(sessionProvider.startDate).withDayOfMonth(1).minusYears(1)
        val startDateFormatted = DateFormats.isoDate.format(startDate.toDate())
        val endDateFormatted = DateFormats.isoDate.format(sessionProvider.startDate)
        val count = "4000"

        val (response, body, errorBodyString) = personalFinancialManagementService.getTransactions(
            accountSourceIds!!, startDateFormatted, endDateFormatted, count, accountMaskItemIds!!)
        if (response.isSuccessful && body != null) {
            val transactions = body.transactions.orEmpty()
            // The session receives an ArrayList built from the list, and a missing list becomes
            // empty.
            sessionProvider.setTransactions(ArrayList(transactions))
            return ActivityCoreResponseWrapper()
        }

        crashlyticsProvider.logError(Throwable("GetCategorisedTransactions_${response.code()}_${parseErrorMessage(errorBodyString)}"))
        return ActivityCoreResponseWrapper(false, buildErrorState(response.code()))
    }
}

// A Response destructures into itself, its body and its error body, as the loads above read it.
private operator fun <T> Response<T>.component1(): Response<T> = this
/**
 * body() is null for an unsuccessful Retrofit response, which the loaders check alongside
 * isSuccessful.
 */
private operator fun <T> Response<T>.component2(): T? = body()
/**
 * errorBody() carries the unread error payload of a non-2xx response and is passed to
 * parseErrorMessage.
 */
private operator fun <T> Response<T>.component3(): ResponseBody? = errorBody()
