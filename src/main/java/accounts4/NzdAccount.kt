package accounts4

import app.currency2.Currency
import java.util.logging.Logger
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.money.CurrencyRegistry
import nz.co.belretro.droidbanking.domain.money.Money

open class NzdAccount : Account(Account.AccountType.CIF) {
    var balance: Money? = null

    init {
        val registry = CurrencyRegistry.getInstance()
        // Looks up NZD, registering a temporary currency when it is missing
        currency = synchronized(registry) {
            val code = "NZD"
            var found = if (code.trim { it <= ' ' }.isEmpty()) Currency.EMPTY else registry.currencies[code]
            if (found == null) {
                Logger.getGlobal().info("Unable to find a matching currency for code=%s, creating a temporary currency." + code)
                found = Currency(code, code, ',', '.', 2, "", "")
                registry.currencies[code] = found
            }
            found
        }
    }

    /**
     * The history window is always 365 days, and it is final so subclasses cannot change it.
     */
    final override fun getHistoryDays(): Int = 365

    /** An account actions are supported on: the bank granted it at least one permission. */
    fun isSupported(): Boolean = isEnabled
}
