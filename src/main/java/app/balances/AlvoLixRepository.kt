/*
 * Caches a list of balance entries built from the session's accounts and expires it after a
 * configurable window, measured from a timestamp kept in preferences. invalidate rebuilds the list
 * from AccountRepository when the session is valid and the feature is enabled. onBalancesLoaded
 * accepts a list supplied from outside, and getBalances drops the list once it is stale. Thumbnail
 * ids are stored as a JSON map in preferences keyed by a hash string, and attachThumbnails copies
 * them onto each entry's accessibilityText. isEnabled, getBalances, onBalancesLoaded, invalidate
 * and setCacheDuration lock on this, which keeps cache, timestamp and preference writes in step.
 */
package app.balances

import accounts3.AccountRepository
import app.auth.codec.NetguardProvider
import app.clock2.ClockProvider
import app.events2.AccountUpdatedEvent
import app.events2.CustomerAccountListUpdatedEvent
import moneytext.MoneyText
import app.prefs.PreferenceStore
import app.session4.SessionStateListener
import com.google.gson.GsonBuilder
import app.json.TypeToken
import org.greenrobot.eventbus.Subscribe
import instantbalances.InstantBalancesSessionProvider
import logging.Logger
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey.INSTANT_BALANCE_ENABLED
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey.INSTANT_BALANCE_THUMBNAILS_MAP
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey.INSTANT_BALANCE_TIMESTAMP
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey.NEW_HASH_FOR_INSTANT_BALANCE_ITEM
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes

/**
 * Keeps the instant balances in memory and their thumbnails in preferences.
 */
class AlvoLixRepository(
    private val netguard: NetguardProvider,
    eventBus: SessionStateListener,
    private val sessionProvider: AccountRepository,
    private val preferences: PreferenceStore,
    private val clock: ClockProvider,
) : InstantBalancesSessionProvider, SessionStateListener.SessionHandle {
    // in-memory cache of the balances
    private var cachedBalances: List<MoneyText>? = null

    /**
     * Expiry window in milliseconds, 15 minutes (900,000) by default; only setCacheDuration
     * replaces it.
     */
    private var cacheDuration = 15.minutes.inWholeMilliseconds

    /**
     * Time of the last rebuild, load or expiry reset, read from clock.getStartTimeMillis; it stays
     * 0 until one of those runs.
     */
    private var lastUpdated: Long = 0

    init {
        eventBus.removeHandle(this)
    }

    /**
     * Returns null for a null or empty account list, which leaves the cache empty. Otherwise it
     * returns one entry per account with a positive sequence index, which can be an empty list.
     * Setting NEW_HASH_FOR_INSTANT_BALANCE_ITEM here tells attachThumbnails to use a two-part key.
     */
    private fun buildBalances(accounts: List<Account>?): ArrayList<MoneyText>? {
        if (accounts.isNullOrEmpty()) return null

        val balances = ArrayList<MoneyText>()
        preferences.setBoolean(NEW_HASH_FOR_INSTANT_BALANCE_ITEM, true)
        val balancesThumbnailsMap: MutableMap<String, String> = HashMap()
        for (account in accounts) {
            // Accounts with a zero or negative id are left out of both the balances and the
            // thumbnail map. The id is the account's instant-balance number, which the server's
            // balances carry as instantBalSequenceNo (account ids here are hash strings).
            val accountId = account.alvoLixSequenceIndex
            if (accountId > 0) {
                val balance = MoneyText(accountId, account.accountDescription, account.currentBalance)
                // The key is the hash of the index followed by the description: index 3 with
                // description Savings hashes the string 3Savings. A missing thumbnailId is stored
                // as an empty string.
                val key = "${accountId}${account.accountDescription}".hashCode().toString()
                balancesThumbnailsMap[key] = account.thumbnailId ?: ""

                balance.accessibilityText = balancesThumbnailsMap[key]!!
                balances += balance
            }
        }

        // A serialization failure is logged and the preference keeps its previous map, while the
        // built balances are still returned.
        synchronized(this) {
            try {
                val storeBalancesThumbnails = GsonBuilder().create()
                    .toJson(balancesThumbnailsMap)
                preferences.putStringForKey(INSTANT_BALANCE_THUMBNAILS_MAP, storeBalancesThumbnails)
            } catch (e: Exception) {
                Logger.e(e)
            }
        }

        return balances
    }

    @Synchronized
    override fun isEnabled(): Boolean {
        // Needs a token from netguard as well as the stored flag; the flag defaults to false when
        // it was never set.
        return netguard.hasToken() && preferences.getBooleanOrDefault(
            INSTANT_BALANCE_ENABLED, false
        )
    }

    /**
     * Without a token the flag is forced to false, whatever is requested. invalidate then rebuilds
     * or clears the cache to match the new state.
     */
    override fun setEnabled(enabled: Boolean) {
        if (netguard.hasToken()
        ) {
            preferences.setBoolean(INSTANT_BALANCE_ENABLED, enabled)
        } else {
            preferences.setBoolean(INSTANT_BALANCE_ENABLED, false)
        }
        invalidate()
    }

    /**
     * Only expires the cache and never rebuilds it, so after expiry this returns null until
     * invalidate or onBalancesLoaded runs. A duration of zero or less, with the clock at or before
     * the stored timestamp, also counts as stale. Example: stored 1,000,000 with a window of
     * 900,000 and now 1,950,000 gives 1,950,000 > 1,900,000, so the cache is cleared and the
     * timestamp is reset to the current time.
     */
    @Synchronized
    override fun getBalances(): List<MoneyText>? {
        val now = clock.getStartTimeMillis()
        val savedTimestamp = preferences.getLong(INSTANT_BALANCE_TIMESTAMP, 0)
        val duration = now - savedTimestamp
        if (duration <= 0 || now > savedTimestamp + cacheDuration) {
            cachedBalances = null
            lastUpdated = clock.getStartTimeMillis()
            preferences.setLong(INSTANT_BALANCE_TIMESTAMP, lastUpdated)
        }
        // Thumbnails are reloaded from preferences on each read, so entries pick up any map stored
        // since they were built.
        cachedBalances?.let { attachThumbnails(it) }
        return cachedBalances
    }

    /**
     * An empty or unparsable stored map leaves every entry's accessibilityText as it was. When
     * NEW_HASH_FOR_INSTANT_BALANCE_ITEM is set, the key hashes textColor followed by label;
     * otherwise it hashes label alone. An entry with no match gets an empty string.
     */
    private fun attachThumbnails(list: List<MoneyText>) {
        val loadBalancesThumbnails: String? = preferences.getStringOrDefault(
            INSTANT_BALANCE_THUMBNAILS_MAP, null
        )
        var balancesThumbnailsMap: Map<String?, String?>? = null
        if (!loadBalancesThumbnails.isNullOrEmpty()) {
            try {
                val loadMapType = object : TypeToken<MutableMap<String?, String?>?>() {}.type
                balancesThumbnailsMap = GsonBuilder().create().fromJson(loadBalancesThumbnails, loadMapType)
            } catch (e: Exception) {
                Logger.e(e)
            }
        }
        val newThumbnailsFlag = preferences.getBooleanOrDefault(NEW_HASH_FOR_INSTANT_BALANCE_ITEM, false)
        balancesThumbnailsMap?.let { map ->
            list.forEach {
                val key = if (newThumbnailsFlag) {
                    "${it.textColor}${it.label}".hashCode().toString()
                } else {
                    "${it.label}".hashCode().toString()
                }
                it.accessibilityText = map[key] ?: ""
            }
        }
    }


    /**
     * Values outside the range of 5 minutes to 8 hours inclusive fall back to 15 minutes. For
     * example, 60,000 gives 900,000, while 3,600,000 is kept.
     */
    override fun setCacheDuration(durationMillis: Long) {
        synchronized(this) {
            val fiveMinutesMilli = 5L.minutes.inWholeMilliseconds
            val eightHoursMilli = 8L.hours.inWholeMilliseconds
            cacheDuration = durationMillis.takeIf { durationMillis >= fiveMinutesMilli && durationMillis <= eightHoursMilli } ?: 15L.minutes.inWholeMilliseconds
        }
    }

    override fun getLastUpdated(): Long {
        return lastUpdated
    }

    /**
     * When the feature is disabled, the supplied list is discarded and invalidate clears the cache
     * instead.
     */
    @Synchronized
    override fun onBalancesLoaded(balances: ArrayList<MoneyText>) {
        if (isEnabled()) {
            cachedBalances = balances
            attachThumbnails(balances)
            lastUpdated = clock.getStartTimeMillis()
            preferences.setLong(INSTANT_BALANCE_TIMESTAMP, lastUpdated)
        } else {
            invalidate()
        }
    }

    /**
     * Both account events drop the cache and, when allowed, rebuild it from the current accounts.
     */
    @Subscribe
    fun onCustomerAccountListUpdatedEvent(event: CustomerAccountListUpdatedEvent) {
        invalidate()
    }

    @Subscribe
    fun onCustomerAccountInfoUpdatedEvent(event: AccountUpdatedEvent) {
        invalidate()
    }

    @Synchronized
    override fun invalidate() {
        cachedBalances = null
        // Rebuilds only when isSessionValid is true and the feature is enabled. The timestamp is
        // refreshed only in that case.
        if (sessionProvider.isSessionValid && isEnabled()
        ) {
            cachedBalances = buildBalances(sessionProvider.getAccounts())
            lastUpdated = clock.getStartTimeMillis()
            preferences.setLong(INSTANT_BALANCE_TIMESTAMP, lastUpdated)
        }
    }
}
