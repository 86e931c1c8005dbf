package nz.co.belretro.droidbanking.domain.money

/** How an amount is written: for a New Zealand reader ("$1,234.50") or with its currency code. */
enum class MoneyFormat {
    DOMESTIC,
    INTERNATIONAL,
}
