package instantbalances

import moneytext.MoneyText

/**
 * The balances shown before log-in: whether the feature is on, the cached list and its age.
 */
interface InstantBalancesSessionProvider {
    fun isEnabled(): Boolean

    fun setEnabled(enabled: Boolean)

    fun getBalances(): List<MoneyText>?

    fun setCacheDuration(durationMillis: Long)

    fun getLastUpdated(): Long

    fun onBalancesLoaded(balances: ArrayList<MoneyText>)

    fun invalidate()
}
