package nz.co.belretro.droidbanking.framework.moshi.logic

import com.squareup.moshi.ToJson as k0_2
import com.squareup.moshi.FromJson as p_2
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.domain.money.formatMoney
import nz.co.belretro.droidbanking.domain.money.parseMoneyOrNull

class MoneyAdapter {
    @p_2
    fun fromJson(amount: String) = parseMoneyOrNull(amount)

    /**
     * Takes a nullable Money, so null results from fromJson can be written back.
     */
    @k0_2
    fun toJson(money: Money?): String = formatMoney(money, true)
}
