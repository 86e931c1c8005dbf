/*
 * Wraps Money parsing and display for callers. Text is read as NZD or as a given currency, and a
 * CurrencyException becomes null, false or a fallback Money built from a default string. Display
 * picks format options from the currency and a thousands-separator flag. The plain top-level
 * functions forward to the extension forms so callers can pass the receiver as an argument.
 */
@file:JvmName("MoneyKt")

package nz.co.belretro.droidbanking.domain.money

import app.currency2.Currency
import app.currency2.CurrencyException

fun Money?.formatMoney(thousandsSeparatorFormatting: Boolean): String {
    // NZD amounts get no code prefix and any other currency always shows its code. Currency
    // symbols and suffixes are hidden, while the minus sign and fractional digits are shown.
    return when {
        this == null -> ""
        // Text-only money shows its stored formatted text, or empty text when that is null.
        this.isTextOnly() -> formattedMonetaryAmount ?: ""
        else -> this.format(
            when (this.currency) {
                // Show if the currency is not NZD, hide if is NZD.
                Currency.NZD -> Money.CurrencyCodePrefix.Hide
                else -> Money.CurrencyCodePrefix.AlwaysShow
            },
            Money.CurrencyPrefix.Hide,
            Money.CurrencySuffix.Hide,
            if (!thousandsSeparatorFormatting) Money.ThousandsSeparator.Hide
            else Money.ThousandsSeparator.Show,
            Money.NegativeAmountSymbol.Show,
            Money.FractionalDigits.Show
        )
    }
}

fun String.isPositiveAmount(): Boolean = try {
    val amount = Money(this, Currency.NZD).amount
    // Only a strictly positive amount passes, meaning signum is 1. Zero, a negative amount or a
    // null amount gives false, and unreadable text gives false through the catch.
    amount != null && amount.signum() == 1
} catch (e: CurrencyException) {
    false
}

fun String?.parseMoneyOrNull(): Money? {
    // Null or empty text returns null before any parse is tried.
    if (this.isNullOrEmpty()) return null
    return try {
        Money(this, Currency.NZD)
    } catch (e: CurrencyException) {
        null
    }
}

fun String.parseMoney(): Money? {
    return try {
        Money(this, Currency.NZD)
    } catch (e: CurrencyException) {
        null
    }
}

fun String?.parseMoneyOrDefault(currencyCode: Currency, defaultIfFailed: String): Money {
    return if (this.isNullOrEmpty()) {
        // The fallback Money is built from the default string, so empty input and unreadable input
        // give the same result.
        Money(currencyCode, defaultIfFailed)
    } else try {
        Money(this, currencyCode)
    } catch (e: CurrencyException) {
        Money(currencyCode, defaultIfFailed)
    }
}

// The same functions as above for callers that pass the receiver as the first argument.
@JvmName("formatMoneyOf")
fun formatMoney(money: Money?, alwaysMatchValueSign: Boolean): String = money.formatMoney(alwaysMatchValueSign)

@JvmName("parseMoneyOf")
fun parseMoney(text: String): Money? = text.parseMoney()

@JvmName("parseMoneyOrNullOf")
fun parseMoneyOrNull(text: String?): Money? = text.parseMoneyOrNull()

@JvmName("parseMoneyOrDefaultOf")
fun parseMoneyOrDefault(text: String?, currencyCode: Currency, defaultIfFailed: String): Money =
    text.parseMoneyOrDefault(currencyCode, defaultIfFailed)

/** Reads text in the given currency; unreadable text gives a Money showing defaultIfFailed. */
fun parseMoney(text: String?, currencyCode: Currency, defaultIfFailed: String): Money =
    text.parseMoneyOrDefault(currencyCode, defaultIfFailed)

fun parse(text: String?, currencyCode: Currency, defaultIfFailed: String): Money =
    text.parseMoneyOrDefault(currencyCode, defaultIfFailed)

/** True when the text reads as an amount above zero. */
fun isValidAmount(text: String?): Boolean = text != null && text.isPositiveAmount()
