package formatting

import app.currency2.Currency
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.seldeTec.R
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * How the KiwiSaver details show their figures: amounts in NZD with thousands separators and two
 * decimals, units with four decimals, fund shares as whole-or-decimal percentages (12.5%), and the
 * pictures of a fund that has none of its own.
 */
object AccountDetailsFormatter {
    /** The currency the fund figures are in. */
    @JvmField val currency: Currency = Currency.NZD

    /** Four decimals for unit counts and prices: 1234.5 gives "1,234.5000". */
    @JvmField val unitsFormat = DecimalFormat("#,##0.0000")

    private val percentageFormat = DecimalFormat("#0.##")

    @JvmField val defaultFundTreeIcon = R.drawable.ic_fund_tree_1
    @JvmField val defaultIllustrationIcon = R.drawable.ic_illustration_balanced

    /** An amount without currency code or sign: 1234.5 gives "1,234.50"; none gives "0.00". */
    @JvmStatic
    fun formatMoney(money: Money?): String =
        money?.format(Money.CurrencyCodePrefix.Hide, Money.CurrencyPrefix.Hide, Money.CurrencySuffix.Hide,
            Money.ThousandsSeparator.Show, Money.NegativeAmountSymbol.Hide, Money.FractionalDigits.Show) ?: "0.00"

    /** 12.5 gives "12.5%", 100 gives "100%". */
    @JvmStatic
    fun formatPercentage(percentage: BigDecimal): String = percentageFormat.format(percentage) + "%"
}
