package jh

import java.math.BigDecimal
import java.text.DecimalFormat
import nz.co.belretro.droidbanking.domain.money.Money

object MoneyFormatter {
    /** An amount with thousands separators and cents, after a dollar sign when [withSymbol]. */
    fun format(amount: BigDecimal, withSymbol: Boolean): String =
        if (withSymbol) app.accounts.viewmodel.MoneyFormatter.format(Money(amount)) else DecimalFormat("#,##0.00").format(amount)
}
