/*
 * Keeps one shared registry mapping currency codes to Currency, seeded only with NZD when
 * getInstance first builds it.
 */
package nz.co.belretro.droidbanking.domain.money

import app.currency2.Currency

class CurrencyRegistry private constructor() {

    @JvmField
    val currencies: HashMap<String, Currency> = HashMap()

    init {
        val nzd = Currency.NZD
        currencies[nzd.code] = nzd
    }

    fun findCurrency(code: String): Currency? {
        // Lookup is by exact key, so any code not put into the public map gives null.
        return currencies[code]
    }

    companion object {
        @JvmField
        var instance: CurrencyRegistry? = null

        // Lazily created, double-checked under the companion's lock
        @JvmStatic
        fun getInstance(): CurrencyRegistry {
            return instance ?: synchronized(this) {
                instance ?: CurrencyRegistry().also { instance = it }
            }
        }
    }
}
