/*
 * Fetches home-loan account details from a remote API, caches them per account id, and copies
 * derived state onto the matching accounts held by the account repository: a loaded flag, a badge
 * and a transfer permission. execute clears the cache, fetches every detail, applies each one and
 * logs a rollover event for eligible fixed loans, then posts an accounts-changed event if anything
 * was cached. create returns one detail, either from the cache after reapplying it or freshly
 * fetched and applied. Fetch failures are rethrown by create but only logged by execute.
 */
package nz.co.belretro.droidbanking.accountshomeloans.repository

import accounts4.HomeLoanAccount
import app.format2.EldaRexApi
import injection.Injector
import app.session4.EventBusProvider
import app.logging5.EventLogger
import app.logging5.EventLoggerProvider
import app.events2.AccountsChangedEvent
import app.serialization3.SerializableFactory
import java.io.Serializable
import javax.inject.Inject
import retrofit2.HttpException
import app.logging3.ErrorLogger
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail
import nz.co.belretro.droidbanking.domain.Resource
import nz.co.belretro.droidbanking.domain.accounts.types.AccountBadgeType
import org.joda.time.Days
import timber.log.Timber
import accounts3.AccountRepository

class EldaRexRepository : SerializableFactory {

    companion object {
        /**
         * A fixed loan whose term ends within this many days of the last update, counted
         * inclusively, gets a WARNING badge instead of INFO.
         */
        private const val FIXED_HOME_LOAN_NEAR_MATURITY_DAYS = 30
        private const val HL_ROLLOVER_NOTIFICATION_EVENT_ID = "HomeLoanRolloverNotification"
        private const val HL_ROLLOVER_NOTIFICATION_EVENT_DATA_PRODUCT = "product"
        private const val HL_ROLLOVER_NOTIFICATION_EVENT_DATA_ACCOUNT = "account"
        private const val HL_ROLLOVER_NOTIFICATION_EVENT_DATA_DAYS_TO_FIXED_TERM_END = "daysToFixedTermEndDate"
    }

    /**
     * Only applyDetail adds entries, and only after the account has been found and confirmed as a
     * home loan. execute empties the map before each full fetch.
     */
    private val detailsByAccountId = mutableMapOf<String, AccountDetail>()

    @Inject
    lateinit var homeLoanService: EldaRexApi
    @Inject
    lateinit var eventBusProvider: EventBusProvider

    @Inject
    lateinit var sessionProvider: AccountRepository

    @Inject
    lateinit var crashlyticsProvider: ErrorLogger

    @Inject
    lateinit var eventLoggerProvider: EventLogger


    init {
        // The injected fields are lateinit, so injection has to happen here, before any method
        // reads them.
        Injector.component().injectMembers(this)
    }

    override suspend fun create(arg: String?): Serializable? {
        // On a cache hit the detail is applied again, so the badge is recomputed against the
        // current last-update time, and no network call is made.
        detailsByAccountId[arg]?.let {
            applyDetail(it)
            return it
        }
        // Non-HTTP failures are also sent to the error logger; HttpException failures are only logged
        // locally. Both are rethrown to the caller.
        val accountDetailResponse = try {
            detailsByAccountId.remove(arg)
            homeLoanService.getAccountDetail(arg)
        } catch (e: HttpException) {
            Timber.e(e, "Fetching HL details failed")
            throw e
        } catch (e: Exception) {
            Timber.e(e, "Fetching HL details failed")
            crashlyticsProvider.logError(e)
            throw e
        }
        // Retrofit returns non-2xx statuses as a Response rather than throwing, so failure status
        // is checked here.
        if (accountDetailResponse.isSuccessful) {
            val accountDetail = accountDetailResponse.body()
            if (accountDetail == null) {
                Timber.e("Fetching HL details failed: receive null payload")
                // A missing body becomes an exception, so callers never receive null for a
                // successful status.
                throw Exception("Fetching details failed: receive null payload")
            } else {
                applyDetail(accountDetail)
                return accountDetail
            }
        } else {
            Timber.e("Fetching HL details failed: ${accountDetailResponse.errorBody()?.string()}")
            throw Exception("Fetching details failed")
        }
    }

    override suspend fun execute() {
        // Clearing first means the isNotEmpty check below reflects only this fetch. Accounts
        // absent from the response, or rejected by applyDetail, keep no stale entry.
        detailsByAccountId.clear()
        val homeLoanDetailsResponse = try {
            homeLoanService.getAccounts()
        } catch (e: HttpException) {
            Timber.e(e, "HttpException while processing HL details!")
            return
        } catch (e: Exception) {
            Timber.e(e, "Error while processing HL details!")
            crashlyticsProvider.logError(e)
            return
        }
        if (homeLoanDetailsResponse.isSuccessful) {
            val homeLoanDetails = homeLoanDetailsResponse.body()
            if (homeLoanDetails == null) {
                Timber.e("Fetching HL details failed: received null payload")
                return
            }
            // Each detail has its own try, so one unknown account or missing end date does not
            // stop the rest. A detail that fails in applyDetail is not cached, while one that
            // fails in notifyRollover is already cached and applied.
            homeLoanDetails.eldaRex?.let { listDetails ->
                listDetails.forEach { detail ->
                    try {
                        applyDetail(detail)
                        notifyRollover(detail)
                    } catch (e: Exception) {
                        Timber.e(e, "Error while processing the details")
                    }
                }
            }
            // The event is posted only when at least one detail was applied in this run.
            if (detailsByAccountId.isNotEmpty()) {
                eventBusProvider.post(AccountsChangedEvent())
            }

        } else {
            Timber.e("Fetching HL details failed!: ${homeLoanDetailsResponse.errorBody()?.string()}")
        }
    }

    /*
        Logs a rollover notification event with the number of days left until the fixed term ends.
     */
    private fun notifyRollover(detail: AccountDetail) {
        // A loan counts for rollover only when it is FIXED, links exist, and either
        // rolloverOptions or rolloverRequestCallback is non-null. Any other case yields null and
        // no event. A missing current term also yields null, but a missing end date throws, which
        // execute catches.
        val daysBeforeFixedTermEndDate = when (detail.interestStructureType) {
            AccountDetail.InterestStructureType.FIXED -> {
                detail.links?.let { link ->
                    if ((link.rolloverOptions != null || link.rolloverRequestCallback != null)) {
                        detail.currentStructureTerm?.let {
                            it.endDate?.let { endOfFixedTermDate ->
                                Days.daysBetween(
                                    sessionProvider.getLastUpdateDateTime().withTimeAtStartOfDay(),
                                    endOfFixedTermDate.withTimeAtStartOfDay()
                                ).days
                            } ?: throw java.lang.IllegalArgumentException("The expiry date of fixed home loan can't be null for loan which is ready to be rollover")
                        }
                    } else null
                }
            }
            else -> {
                null
            }
        }

        // Both times are cut to the start of the day, so only calendar days count. An end date 12
        // days after the last update's day gives "12", whatever the hour of the update.
        daysBeforeFixedTermEndDate?.let { days ->
            val eventBuilder = EventLoggerProvider.EventBuilder().apply {
                setId(HL_ROLLOVER_NOTIFICATION_EVENT_ID)
                putData(HL_ROLLOVER_NOTIFICATION_EVENT_DATA_PRODUCT, detail.product.description)
                putData(HL_ROLLOVER_NOTIFICATION_EVENT_DATA_ACCOUNT, detail.accountNumber)
                putData(HL_ROLLOVER_NOTIFICATION_EVENT_DATA_DAYS_TO_FIXED_TERM_END, days.toString())
            }
            eventBuilder.build(eventLoggerProvider)
        }
    }

    private fun applyDetail(detail: AccountDetail) {
        val hlAccount = sessionProvider.getAccountById(detail.id)
        val accountId = detail.id
        // Both checks throw IllegalArgumentException before anything is cached or changed on the
        // account.
        require(hlAccount != null) { "Unknown enterprise account id: $accountId" }
        require(hlAccount.isHomeLoan()) { "Account with enterpriseId: ${hlAccount.enterpriseAccountId}; hash: ${hlAccount.accountHash} is not a home loan!" }
        val hlaAccount = hlAccount as HomeLoanAccount
        // The detail is cached and the account marked loaded before the badge logic runs. A later
        // failure in notifyRollover does not undo this.
        detailsByAccountId[accountId] =
            detail
        hlaAccount.detailsLoaded = true
        // Apply badges to accounts where needed: a loan in arrears is flagged.
        if (detail.arrears != null) {
            hlaAccount.badgeType = AccountBadgeType.WARNING
        } else {
            when (detail.interestStructureType) {
                AccountDetail.InterestStructureType.FIXED -> {
                    val link = detail.links
                    val term = detail.currentStructureTerm
                    if (link != null && term != null && (link.rolloverOptions != null || link.rolloverRequestCallback != null)) {
                        // The count is inclusive: 30 days gives WARNING, 31 gives INFO, and a term
                        // that has already ended (negative days) also gives WARNING.
                        if (Days.daysBetween(
                                sessionProvider.getLastUpdateDateTime().withTimeAtStartOfDay(),
                                term.endDate
                            ).days <= FIXED_HOME_LOAN_NEAR_MATURITY_DAYS
                        ) {
                            hlaAccount.badgeType = AccountBadgeType.WARNING
                        } else {
                            hlaAccount.badgeType = AccountBadgeType.INFO
                        }
                    } else {
                        // A badge from an earlier apply is cleared when rollover no longer
                        // applies.
                        hlaAccount.badgeType = null
                    }
                }
                else -> {
                    hlaAccount.badgeType = null
                }
            }
        }

        // This block only adds the transfer-to permission when the transfer links are non-empty.
        // It never removes the permission.
        detail.links?.let {
            it.transferLinks?.let { interAccountTransferLinks ->
                if (interAccountTransferLinks.isNotEmpty()) {
                    hlaAccount.addPermission(Resource.AccountPermission.ACCOUNT_PERMISSION_FUNDSTRANSFER_TO)
                }
            }
        }
        // The changed account is written back, so the repository holds the new badge, flag and
        // permission.
        sessionProvider.updateAccount(hlaAccount)
    }

}
