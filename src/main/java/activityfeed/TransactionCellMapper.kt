/*
 * Builds the display pieces of the activity feed. toCellModel fills a TransactionCellModel from
 * one transaction: its description, category icon, and formatted amount coloured by sign.
 * buildDateHeader builds the styled header text for a group's date. Both use the Context for
 * string and resource lookups. Header text is only produced when the frequency is a DailyPeriod;
 * other frequencies get an empty styled header.
 */
package activityfeed

import activityfeed.TransactionAmounts.AmountHelpers
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import app.currency2.Currency
import app.dates.DateRangeCalculator
import app.dates.DailyPeriod
import app.di10.CategoryIcons
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.activity.feed.logic.TransactionCellModel
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.features.activity.models.CategorisedTransactionDTO
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.util.SpanStyler
import org.joda.time.Days
import org.joda.time.LocalDate

object TransactionCellMapper {

    fun toCellModel(
            transaction: CategorisedTransactionDTO,
            context: Context
    ): TransactionCellModel {
        return TransactionCellModel().apply {

            this.transaction = transaction
            // The subtitle falls back from the other account holder's name, to the transaction
            // type description, to a default string.
            subtitleText.set(AmountHelpers.transactionDescription(transaction, context))
            subtitleAllowWrapping.set(false)
            // The icon is looked up by parent-category key, which is null for a transaction
            // without a category or parent category.
            style.iconRes.set(CategoryIcons.getCategoryDrawableRes(context, transaction.category?.parentCategory?.key))
            imageHeight.set(R.dimen.category_image_size)
            imageWidth.set(R.dimen.category_image_size)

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
            // Formats the amount without the currency prefix or suffix, but with the thousands
            // separator and the negative symbol shown, so debits keep their minus sign.
            labelText.set(
                    amount.format(
                            Money.CurrencyPrefix.Hide,
                            Money.CurrencySuffix.Hide,
                            Money.ThousandsSeparator.Show,
                            Money.NegativeAmountSymbol.Show
                    )
            )
            dividerType = SGCellDividerType.None

            // Amounts for which isPositive is true get green text with style 1. All others get
            // blue text with style 0.
            if (amount.isPositive()) {
                labelTextColor.set(nz.co.belretro.droidbanking.R.color.SG_GreenText)
                labelTextStyle.set(1)
            } else {
                labelTextColor.set(nz.co.belretro.droidbanking.R.color.SG_Blue)
                labelTextStyle.set(0)
            }
        }
    }


    fun buildDateHeader(
            groupedTransactionsDate: LocalDate,
            date: LocalDate?,
            frequency: DateRangeCalculator,
            context: Context,
            spannableProvider: SpanStyler
    ): SpannableString {

        // If this is not period day, do nothing else
        if (frequency !is DailyPeriod) {
            // The builder is empty here, so the header carries only the alternate styling and no
            // words.
            return spannableProvider.styleTextAlternate(
                    spannableProvider.newTextBuilder()
            )
        }

        val spannableBuilder = spannableProvider.newTextBuilder()
        // The date parameter is the reference day. A group dated on it reads Today, and a group
        // one day earlier reads Yesterday. For example, a group two days earlier leaves the text
        // empty.
        if (groupedTransactionsDate.isEqual(date)) {
            spannableBuilder.append(
                    context.getString(R.string.ActivityFeed_Today)
            )
        } else if (Days.daysBetween(groupedTransactionsDate, date).days == 1) {
            spannableBuilder.append(
                    context.getString(R.string.ActivityFeed_Yesterday)
            )
        }

        // Sets the italic typeface over the whole text built so far, from 0 to its current length.
        spannableBuilder.setSpan(
                spannableProvider.createTypefaceSpan(
                        context,
                        nz.co.belretro.droidbanking.R.font.serranopro_regularitalic,
                        ""
                ),
                0,
                spannableBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The alternate styling is applied last, on top of the typeface span.
        return spannableProvider.styleTextAlternate(
                spannableBuilder
        )
    }
}
