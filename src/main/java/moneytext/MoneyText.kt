/*
 * Formats a Money value as display text. A null amount gives an empty string. An unavailable
 * amount drops the currency symbol and the negative sign. NZD hides the currency but keeps the
 * sign. Any other currency adds its code prefix, and a size span covers the first three
 * characters. accessibilityText starts empty and is never set here.
 */
package moneytext

import android.text.SpannableString
import app.currency2.Currency
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.domain.money.Money.CurrencyCodePrefix
import nz.co.belretro.droidbanking.domain.money.Money.CurrencyPrefix
import nz.co.belretro.droidbanking.domain.money.Money.CurrencySuffix
import nz.co.belretro.droidbanking.domain.money.Money.FractionalDigits
import nz.co.belretro.droidbanking.domain.money.Money.NegativeAmountSymbol
import nz.co.belretro.droidbanking.domain.money.Money.ThousandsSeparator
import nz.co.belretro.droidbanking.util.FontHelper

class MoneyText(val textColor: Int, val label: String?, money: Money?) {
    var accessibilityText: String = ""
    val text: SpannableString = money?.run {
        when {
            // Unavailability is checked first, so an unavailable NZD or foreign amount still gets
            // the plain format without a negative sign.
            isUnavailable -> SpannableString(format(CurrencyPrefix.Hide, CurrencySuffix.Hide,
                    ThousandsSeparator.Show, NegativeAmountSymbol.Hide))

            currency == Currency.NZD -> SpannableString(format(CurrencyPrefix.Hide, CurrencySuffix.Hide,
                    ThousandsSeparator.Show, NegativeAmountSymbol.Show))

            else -> FontHelper.createSizedSpan(
                    formatWithCode(
                            CurrencyCodePrefix.AlwaysShow,
                            CurrencyPrefix.Hide,
                            CurrencySuffix.Hide,
                            ThousandsSeparator.Show,
                            NegativeAmountSymbol.Show,
                            FractionalDigits.Show
                    ), 0, 3, null
            )!!
        }
    } ?: SpannableString("")
}
