/*
 * Works out amounts and display text for one CategorisedTransactionDTO. spendingAmount decides
 * what each transaction adds to the period totals in SpendingOverviewCoroutine, and
 * negativeAbsolute turns a negative value into its size. transactionDescription picks a display
 * label with fallbacks. None of these helpers keep state.
 */
package activityfeed

import android.content.Context
import app.currency2.Currency
import java.math.BigDecimal
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.features.activity.models.CategorisedTransactionDTO
import nz.co.belretro.droidbanking.features.activity.models.SpendType
import nz.co.belretro.droidbanking.features.activity.models.Status

object TransactionAmounts {
    /**
     * Used as the comparison point in negativeAbsolute. For example, -12.50 gives 12.50, while
     * 3.00, 0 or null give 0.
     */
    val zero = BigDecimal.ZERO

    object AmountHelpers {

        /**
         * Returns the absolute value of a negative [BigDecimal] parameter, otherwise 0.
         */
        fun negativeAbsolute(value: BigDecimal?) =
                if (value != null && value < zero) value.abs() else BigDecimal.ZERO

        /**
         *
         * Finds a transactions spending amount, filtering out any income
         * and transfers.
         *
         */
        fun spendingAmount(transaction: CategorisedTransactionDTO): BigDecimal? {
            // Income and Transfers still get grouped and counted, but they add zero to the
            // spending totals.
            if (transaction.category?.parentCategory?.key == "Income"
                    || transaction.category?.parentCategory?.key == "Transfers") {
                return BigDecimal.ZERO
            }

            // Only unposted non-spending transactions are zeroed here. A posted non-spending
            // transaction keeps its amount.
            return if (transaction.status == Status.UNPOSTED && transaction.spendType == SpendType.NON_SPENDING) {
                BigDecimal.ZERO
            } else {
                // The result is the amount of a Money built from the transaction value and a
                // currency named by the transaction's currency code.
                val amount = Money(
                        transaction.amount.value,
                        Currency(
                                transaction.amount.currencyCode,
                                transaction.amount.currencyCode,
                                groupingSeparator = ',',
                                decimalSeparator = '.',
                                fractionDigits = 2,
                                prefix = "$",
                                suffix = ""
                        )
                )
                amount.amount
            }
        }


        /**
         * Strips description out of the information in the [transaction]
         **/
        fun transactionDescription(
                transaction: CategorisedTransactionDTO,
                context: Context) =
                transaction.otherAccount.accountHolder?.name ?: transaction.type.description
                ?: context.getString(R.string.ActivityFeed_DefaultTransactionDescription)

    }
}
