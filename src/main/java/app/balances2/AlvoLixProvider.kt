/*
 * Loads the user's instant balances, either from the copy held by the session provider or from the
 * network, and returns them as sorted display items. A network fetch runs only when nothing is
 * stored or the caller forces a refresh. After a fetch, the response body is parsed as a plist,
 * saved into the session provider together with its refresh interval, and then read back from
 * there. The session provider is the shared state: its balances, last-updated time and enabled
 * flag drive both loading and the isValid and dateTime properties. Any failure during a fetch
 * flushes the cookie store before the exception goes on to the caller.
 */
package app.balances2

import android.content.Context
import app.auth.codec.NetguardProvider
import app.balance.AlvoLix
import instantbalances.InstantBalancesSessionProvider
import app.clock2.ClockProvider
import app.logging3.ErrorLogger
import moneytext.MoneyText
import app.network3.CookieStorage
import kotlinx.coroutines.delay
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.money.CurrencyRegistry
import nz.co.belretro.droidbanking.domain.money.parseMoneyOrDefault
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.BannerPageException
import okhttp3.ResponseBody
import org.joda.time.DateTime
import plist.PlistParser
import plist.PlistNode as PlistProperties
import timber.log.Timber

class AlvoLixProvider(
    private val context: Context,
    private val sessionProvider: InstantBalancesSessionProvider,
    private val timestampProvider: ClockProvider,
    private val alvoLixQueryService: AlvoLixApi,
    private val netguardProvider: NetguardProvider,
    private val cookieStoreProvider: CookieStorage,
    private val crashlyticsProvider: ErrorLogger,
) : AlvoLix {

    override suspend fun load(forceRefresh: Boolean): ArrayList<AlvoLix.AlvoLixItem> {
        // Without a forced refresh, a non-empty stored list is returned as is, and only an empty
        // one triggers a fetch.
        var refreshInstantBalances = true
        val instantBalances = sessionProvider.getBalances() ?: emptyList()
        if (!instantBalances.isEmpty() && !forceRefresh) {
            refreshInstantBalances = false
        }

        // The time since the last update is measured from the clock's start time, not from the
        // current moment.
        val elapsedTime =
            timestampProvider.getStartTimeMillis() - sessionProvider.getLastUpdated()
        val millisecondsThreshold = 1000L
        // A forced refresh soon after the last update waits briefly and keeps the stored balances
        if (!instantBalances.isEmpty() && forceRefresh && elapsedTime < millisecondsThreshold * 30) {
            delay(millisecondsThreshold)
            refreshInstantBalances = false
        }

        if (refreshInstantBalances) {
            try {
                // A null fast access id throws here. That failure goes through the same catch as
                // any other.
                val response = alvoLixQueryService.fetchAlvoLix(
                    netguardProvider.getFastAccessId()!!,
                    netguardProvider.getSerialNumber(),
                    "NTMOB"
                )

                if (response.isSuccessful) {
                    saveInstantBalances(parseBody(response.body()))
                    // The result is read back from the session provider, so the caller gets
                    // exactly what was stored.
                    return (sessionProvider.getBalances() ?: emptyList()).toInstantBalances()
                } else {
                    // A non-2xx code becomes an exception so that it takes the same cleanup path
                    // as a thrown failure.
                    throw Exception("Response is not successful, code=${response.code()}")
                }
            } catch (e: Exception) {
                Timber.e(e)
                crashlyticsProvider.log("AlvoLixProvider: clearInternalCookieStore")
                // The cookies are cleared before rethrowing, so the next attempt starts without
                // them while the caller still sees the original error.
                cookieStoreProvider.flush()
                throw e
            }
        }

        return instantBalances.toInstantBalances()
    }

    override val isValid: Boolean
        get() = sessionProvider.isEnabled()

    override val dateTime: DateTime?
        get() = if (sessionProvider.getLastUpdated() == 0L) {
            null
        } else {
            DateTime(sessionProvider.getLastUpdated())
        }

    /**
     * Entries whose currency code is not found in the registry are skipped without notice. A
     * missing root node or nickname throws instead.
     */
    fun saveInstantBalances(result: PlistProperties) {
        val listing = mutableListOf<MoneyText>()
        val root = result.getNode("AlvoLixListRequest")!!
        root.getArray("AlvoLixList")?.forEach {
            val node = it as PlistProperties
            CurrencyRegistry.getInstance()
                .findCurrency(node.getString("currency").orEmpty())?.let { currency ->
                    listing.add(
                        MoneyText(
                            node.getInt("instantBalSequenceNo"),
                            node.getString("nickName")!!,
                            parseMoneyOrDefault(
                                node.getString("currentBalance"),
                                currency,
                                context.getString(R.string.AccountBalancesActivity_NotAvailable)
                            )
                        )
                    )
                }
        }
        // The interval is multiplied by 60000 as minutes, so a value of 5 gives a cache duration
        // of 300000 ms.
        sessionProvider.setCacheDuration(root.getInt("instantBalRefreshInterval") * 60000L)
        sessionProvider.onBalancesLoaded(ArrayList(listing))
    }

    /**
     * A null label becomes an empty string, and the items come out in the order set by
     * AlvoLixComparator.
     */
    private fun List<MoneyText>.toInstantBalances() =
        sortedWith(AlvoLixComparator<MoneyText>())
            .map { AlvoLix.AlvoLixItem(it.label.orEmpty(), it.text.toString(), it.accessibilityText) }
            .let { ArrayList<AlvoLix.AlvoLixItem>(it) }

    // A body carrying the system-unavailable markers holds a message to show instead of a plist
    private fun parseBody(body: ResponseBody?): PlistProperties {
        // A null body yields a null string, which is passed on to the plist parser unchanged.
        val responseString = body?.string()

        if (responseString?.contains(":native-system-unavailable-message-start:") == true) {
            // The message is the text between the start and end markers with surrounding
            // whitespace trimmed, so ":…start:  Down  :…end:" gives "Down".
            val message = responseString.substring(
                responseString.indexOf(":native-system-unavailable-message-start:") + ":native-system-unavailable-message-start:".length,
                responseString.indexOf(":native-system-unavailable-message-end:")
            ).trim()

            // Because this is thrown inside load's try block, it also flushes the cookie store
            // before reaching the caller.
            throw BannerPageException(message)
        } else {
            return PlistParser.parse(responseString)
        }
    }
}
