package nz.co.belretro.droidbanking.features.paycreditcard.logic

import android.os.Bundle
import java.util.Date
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.accounts.types.CreditCardAccount
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.util.BundleWrapper

/**
 * Typed view over the bundle handed between the credit card payment screen and its amount, date
 * and account sheets: the card being paid, the paying account, the amount and date with the
 * option each came from.
 */
class CreditCardPaymentBundleWrapper(bundle: Bundle) : BundleWrapper(bundle) {

    enum class AmountType {
        AMOUNT_TYPE_UNSELECTED,
        AMOUNT_TYPE_MINIMUM_DUE,
        AMOUNT_TYPE_CLOSING_BALANCE,
        AMOUNT_TYPE_CURRENT_BALANCE,
        AMOUNT_TYPE_OTHER_AMOUNT
    }

    enum class DateType {
        DATE_UNSELECTED,
        DATE_TODAY,
        DATE_DUE_DATE,
        DATE_OTHER
    }

    /** The paying (from) account. */
    val account: Account?
        get() = getSerializable(FROM_ACCOUNT)

    fun setAccount(account: Account?) = putSerializable(FROM_ACCOUNT, account)

    /** The credit card (or personal loan) being paid. */
    val creditCardAccount: CreditCardAccount?
        get() = getSerializable(TO_ACCOUNT)

    fun setCreditCardAccount(account: CreditCardAccount?) = putSerializable(TO_ACCOUNT, account)

    fun selectedAmount(): Money? = getSerializable(AMOUNT)

    fun setAmount(amount: Money?) = putSerializable(AMOUNT, amount)

    fun amountType(): AmountType = getSerializable(AMOUNT_TYPE, AmountType.AMOUNT_TYPE_UNSELECTED)

    fun setAmountType(amountType: AmountType) = putSerializable(AMOUNT_TYPE, amountType)

    fun selectedDate(): Date? = getSerializable(DATE)

    fun setDate(date: Date?) = putSerializable(DATE, date)

    fun dateType(): DateType = getSerializable(DATE_TYPE, DateType.DATE_UNSELECTED)

    fun setDateType(dateType: DateType) = putSerializable(DATE_TYPE, dateType)

    private companion object {
        const val FROM_ACCOUNT = "ccpfakbw"
        const val TO_ACCOUNT = "ccptakbw"
        const val AMOUNT = "ccpakbw"
        const val AMOUNT_TYPE = "ccpatkbw"
        const val DATE = "ccpdkbw"
        const val DATE_TYPE = "ccpdtkbw"
    }
}
