/*
 * Moshi adapter that reads a JSON string into Money through parseMoneyOrNull and writes a nullable
 * Money back through formatMoney with its flag set to true.
 */
package nz.co.belretro.droidbanking.framework.moshi.logic

import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.domain.money.formatMoney
import nz.co.belretro.droidbanking.domain.money.parseMoneyOrNull

class MoneyAdapter {
    @FromJson
    fun fromJson(amount: String) = parseMoneyOrNull(amount)

    @ToJson
    fun toJson(money: Money?): String = formatMoney(money, true)
}
